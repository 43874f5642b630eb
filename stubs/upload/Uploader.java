// Stand-in for the transport runtime's uploader: its event and metrics stores (outside code, not served).
package upload;

import eventstore.EventStore;

public final class Uploader {
    public final EventStore eventStore;
    public final EventStore metricsStore;

    public Uploader(EventStore eventStore, EventStore metricsStore) {
        this.eventStore = eventStore;
        this.metricsStore = metricsStore;
    }
}
