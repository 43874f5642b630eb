// Stand-in for the Firebase Realtime Database query spec (outside code, not served).
package query;

import dbcore.Path;

/** A query at a path: orderBy null is the default order, limit 0 loads all data. */
public class QueryKey {
    public final Path path;
    public final String orderBy;
    public final int limit;

    public QueryKey(Path path, String orderBy, int limit) {
        this.path = path;
        this.orderBy = orderBy;
        this.limit = limit;
    }
}
