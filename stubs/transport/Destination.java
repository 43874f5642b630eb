// Stand-in for the transport runtime's transport context: backend, priority, extras (outside code, not served).
package transport;

import builders.DestinationBuilder;
import priorities.Priority;

public final class Destination {
    public final String backend;
    public final Priority priority;
    public final byte[] extras;

    public Destination(String backend, Priority priority, byte[] extras) {
        this.backend = backend;
        this.priority = priority;
        this.extras = extras;
    }

    public static DestinationBuilder builder() {
        return new DestinationBuilder();
    }
}
