package app.ui;

import android.app.Activity;
import android.content.Context;

/** Only constructed: holds its context and owner. */
public final class AppInstallHelper {
    public final Context context;
    public final Activity owner;

    /**
     * Both references are kept as given; nothing else runs at construction.
     */
    public AppInstallHelper(Context context, Activity owner) {
        this.context = context;
        this.owner = owner;
    }
}
