/*
 * Handles the system back press for the main activity, choosing between a drawer call on its
 * drawerLayout and finishing the activity.
 */
package androidx.fragment.app;

import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import base.BackCallback;

import com.zenrarix.hibernate.MainActivity;

/** Back press: an open drawer is closed first; otherwise the activity finishes. */
public final class DrawerBackCallback extends BackCallback {
    public final MainActivity activity;

    public DrawerBackCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        // A null result for the start gravity falls through to finish, so back also closes the
        // activity when no such view exists.
        View drawer = activity.drawerLayout.d(Gravity.START);
        if (drawer != null && DrawerLayout.k(drawer)) {
            activity.drawerLayout.o(false);
        } else {
            activity.finish();
        }
    }
}
