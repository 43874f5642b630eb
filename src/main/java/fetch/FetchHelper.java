package fetch;

import android.app.Activity;

import remote.InfoClient;

/** Holds the in-app update client for the activity. */
public final class FetchHelper {
    public final Activity activity;
    public final InfoClient client = new InfoClient();

    /**
     * Each helper creates its own client.
     */
    public FetchHelper(Activity activity) {
        this.activity = activity;
    }
}
