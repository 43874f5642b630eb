/*
 * Checks the permission requests MainActivity makes at start and when a quiz opens, the log lines
 * for permission results, and when an in-app update flow is started. started() drains every
 * pending for-result start, so each call counts only the starts made since the previous call.
 * logged() searches the PermissionHelper log tag for an exact message.
 */
package com.zenrarix.hibernate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import remote.UpdateInfo;
import ui.FetchSuccessListener;

public class PermissionsUpdateTest extends AppTest {

    /** Drains the activities started for a result (permission requests, update flows); counts code's. */
    private static int started(Activity a, int code) {
        int n = 0;
        for (ShadowActivity.IntentForResult r; (r = shadowOf(a).getNextStartedActivityForResult()) != null; ) {
            if (r.requestCode == code) n++;
        }
        return n;
    }

    private static boolean logged(String msg) {
        return ShadowLog.getLogsForTag("PermissionHelper").stream().anyMatch(l -> l.msg.equals(msg));
    }

    @Test
    public void asksWhatIsNotGrantedAgainPerQuizAndLogsResults() {
        MainActivity a = start();
        // At start the activity requests code 1002, the same code that is answered later with the
        // two storage permissions.
        assertEquals(1002, shadowOf(a).getLastRequestedPermission().requestCode);
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        shadowOf(a.getApplication()).grantPermissions(storage);
        // Item 9 opens the quiz, which asks for permissions again.
        a.navigationHandler.onMenuItemSelected(a.navigationView.getMenu().findItem(9));
        // a quiz asks again, for notifications only: storage is granted now
        assertEquals(1001, shadowOf(a).getLastRequestedPermission().requestCode);

        // Clearing the log keeps lines from start-up from satisfying the checks below.
        ShadowLog.clear();
        // Both storage permissions denied should log the storage message; the empty arrays in the
        // next call should log the cancellation message.
        a.onRequestPermissionsResult(1002, storage, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        a.onRequestPermissionsResult(1001, new String[0], new int[0]);
        assertTrue(logged("Storage permission denied."));
        assertTrue(logged("Permission request cancelled."));
    }

    @Test
    public void updateStartedOnlyWhenTheStoreHasOne() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        MainActivity a = c.get();
        assertEquals(0, started(a, 12312));

        // an available update is started by onCreate's check (kind 1), not by onResume's (kind 0)
        a.fetchHelper.client.availability = UpdateInfo.AVAILABLE;
        // An available update is not started by the check run in onResume.
        c.pause().resume();
        idle();
        assertEquals(0, started(a, 12312));
        // A check run with kind 1 does start the update, with request code 12312.
        a.fetchHelper.client.requestInfo().addOnSuccessListener(new FetchSuccessListener(a.fetchHelper, 1));
        idle();
        assertEquals(1, started(a, 12312));

        // Because started() drained the earlier start, the count of 1 below means that onResume
        // starts a flow when an update is already in progress.
        a.fetchHelper.client.availability = UpdateInfo.IN_PROGRESS;
        c.pause().resume();
        idle();
        assertEquals(1, started(a, 12312));
    }
}
