// Stand-in for the transport runtime's transport context builder (outside code, not served).
package builders;

import priorities.Priority;
import transport.Destination;

public final class DestinationBuilder {
    public String backend;
    public Priority priority;
    public byte[] extras;

    public DestinationBuilder setBackend(String backend) {
        this.backend = backend;
        return this;
    }

    public Destination build() {
        return new Destination(backend, priority, extras);
    }
}
