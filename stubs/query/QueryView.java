// Stand-in for the Firebase Realtime Database query view (outside code, not served).
package query;

public class QueryView {
    public final QueryKey query;

    public QueryView(QueryKey query) {
        this.query = query;
    }
}
