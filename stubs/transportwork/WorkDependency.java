// Stand-in for the transport runtime's work initializer type (outside code, not served).
package transportwork;

public interface WorkDependency {
}
