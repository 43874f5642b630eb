// Stand-in for the transport runtime's persisted event (outside code, not served).
package eventstore;

import core.Registry;
import transport.Destination;

public final class PersistedEvent {
    public final long id;
    public final Destination destination;
    public final Registry record;

    public PersistedEvent(long id, Destination destination, Registry record) {
        this.id = id;
        this.destination = destination;
        this.record = record;
    }
}
