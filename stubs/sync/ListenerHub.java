// Stand-in for the Firebase Realtime Database listen provider (outside code, not served).
package sync;

import query.QueryKey;

public interface ListenerHub {
    void stopListening(QueryKey query);
}
