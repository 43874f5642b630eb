/*
 * Receives update information and starts the helper's update flow for the helper's activity when
 * the availability matches the state chosen by kind.
 */
package ui;

import com.google.android.gms.tasks.OnSuccessListener;

import fetch.FetchHelper;

import remote.UpdateInfo;

/** Kind 1 starts an available update, kind 0 resumes one in progress (request code 12312). */
public final class FetchSuccessListener implements OnSuccessListener<UpdateInfo> {
    public final FetchHelper helper;
    public final int kind;

    public FetchSuccessListener(FetchHelper helper, int kind) {
        this.helper = helper;
        this.kind = kind;
    }

    @Override
    public void onSuccess(UpdateInfo info) {
        // Any kind other than 1 waits for IN_PROGRESS, so it acts like kind 0.
        if (info.availability == (kind == 1 ? UpdateInfo.AVAILABLE : UpdateInfo.IN_PROGRESS)) {
            // The flow's result returns to the activity under request code 12312.
            helper.client.startUpdateFlowForResult(info, helper.activity, 12312);
        }
    }
}
