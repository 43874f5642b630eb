// Stand-in for the Firebase components' Provider (outside code, not served).
package deferred;

public interface ValueProvider {
    Object get();
}
