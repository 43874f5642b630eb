// Stand-in for the transport runtime's synchronization guard critical section (outside code, not served).
package guard;

public interface StoreAction {
    Object dropInvalidEvents();
}
