// Stand-in for the AppCompat saved-state provider registered under "androidx:appcompat".
package base;

import android.app.Activity;
import android.os.Bundle;

public class StateProvider {
    public final Activity activity;

    public StateProvider(Activity activity) {
        this.activity = activity;
    }

    /** AppCompat's delegate keeps no state of its own, so its saved entry is an empty bundle. */
    public Bundle saveState() {
        return new Bundle();
    }
}
