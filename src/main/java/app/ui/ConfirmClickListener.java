/*
 * Dialog button listener that sends a view intent for a market URI built from the activity's own
 * package name.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.zenrarix.hibernate.MainActivity;

/** Kind 0: the rate dialog's OK opens this app's store page. */
public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public ConfirmClickListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The URI comes from getPackageName(), so it names whichever package the running app is
        // installed as.
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
