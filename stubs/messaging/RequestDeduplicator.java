// Stand-in for the Firebase Messaging request deduplicator: pending requests by key (outside code, not served).
package messaging;

import collection.SimpleMap;

public final class RequestDeduplicator {
    public final SimpleMap pending = new SimpleMap();
}
