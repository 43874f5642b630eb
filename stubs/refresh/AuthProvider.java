// Stand-in for the Firebase internal auth provider (outside code, not served).
package refresh;

public interface AuthProvider {
}
