/*
 * Tracks for each permission group whether a request was already made, so each request method
 * calls requestPermissions at most once until reset. The granted check uses the current process id
 * and uid, and a group counts as granted only when all its permissions are.
 */
package permissions;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

/** Asks for notifications (1001) and storage (1002) once each while not granted. */
public final class PermissionHelper {
    public final Activity activity;
    public boolean notificationAsked, storageAsked;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public void requestNotificationPermission() {
        String[] p = {Manifest.permission.POST_NOTIFICATIONS};
        // POST_NOTIFICATIONS exists only from API 33; below that no request is made and the flag
        // stays false.
        if (Build.VERSION.SDK_INT >= 33 && !notificationAsked && !granted(p)) {
            notificationAsked = true;
            activity.requestPermissions(p, 1001);
        }
    }

    public void requestStoragePermission() {
        String[] p = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Storage has no version guard, so the request is made on every API level while either
        // permission is missing.
        if (!storageAsked && !granted(p)) {
            storageAsked = true;
            activity.requestPermissions(p, 1002);
        }
    }

    /** Forgets what was asked. */
    public void reset() {
        // This only clears the flags; restart must be called afterwards to request again.
        notificationAsked = storageAsked = false;
    }

    /** Asks again. */
    public void restart() {
        requestNotificationPermission();
        requestStoragePermission();
    }

    boolean granted(String[] permissions) {
        for (String p : permissions) {
            // One missing permission makes the whole group count as not granted, while an empty
            // array would count as granted.
            if (activity.checkPermission(p, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }
}
