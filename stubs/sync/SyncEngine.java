// Stand-in for the Firebase Realtime Database sync tree (outside code, not served).
package sync;

import java.util.HashMap;

import query.QueryKey;

public class SyncEngine {
    public final ListenerHub listener;
    /** Tags of the filtered queries being listened to. */
    public final HashMap<QueryKey, Long> tags = new HashMap<>();

    public SyncEngine(ListenerHub listener) {
        this.listener = listener;
    }

    /** A query that loads all data listens as the plain query at its path, whatever its order. */
    public static QueryKey normalizeQuery(QueryKey query) {
        return query.limit == 0 && query.orderBy != null ? new QueryKey(query.path, null, 0) : query;
    }

    public Long lookupTag(QueryKey query) {
        return tags.get(query);
    }
}
