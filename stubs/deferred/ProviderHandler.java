// Stand-in for the Firebase components' deferred handler (outside code, not served).
package deferred;

public interface ProviderHandler {
    void handle(ValueProvider provider);
}
