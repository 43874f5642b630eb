// Stand-in for the Play Core in-app update manager (the app store, outside code, not served).
package remote;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class InfoClient {
    /** What the store answers; only a test sets another value. */
    public int availability = UpdateInfo.NOT_AVAILABLE;

    public Task<UpdateInfo> requestInfo() {
        return Tasks.forResult(new UpdateInfo(availability));
    }

    /** The update flow is the app's store page, started for a result. */
    public void startUpdateFlowForResult(UpdateInfo info, Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())), requestCode);
    }
}
