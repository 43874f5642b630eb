// Stand-in for the Firebase Realtime Database sync point (outside code, not served).
package sync;

import java.util.ArrayList;

import query.QueryView;

/** The views listening at one path. */
public class SyncNode {
    public final ArrayList<QueryView> views;

    public SyncNode(ArrayList<QueryView> views) {
        this.views = views;
    }

    /** The view whose query loads all data at the path, or null. */
    public QueryView getCompleteView() {
        for (QueryView view : views) {
            if (view.query.limit == 0) return view;
        }
        return null;
    }

    public boolean isComplete() {
        return getCompleteView() != null;
    }

    public ArrayList<QueryView> getViews() {
        return views;
    }
}
