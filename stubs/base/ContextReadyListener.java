// Stand-in for AppCompat's context-available listener (takes its restored state before onCreate).
package base;

import android.content.Context;

public class ContextReadyListener {
    public final BaseActivity activity;

    public ContextReadyListener(BaseActivity activity) {
        this.activity = activity;
    }

    /** The delegate's restored entry is consumed once, so a later restore does not see it again. */
    public void onContextReady(Context context) {
        activity.stateController.registry.consumeRestoredState("androidx:appcompat");
    }
}
