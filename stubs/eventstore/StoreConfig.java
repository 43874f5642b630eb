// Stand-in for the transport runtime's event store configuration (outside code, not served).
package eventstore;

public final class StoreConfig {
    public final int batchLimit;

    public StoreConfig(int batchLimit) {
        this.batchLimit = batchLimit;
    }
}
