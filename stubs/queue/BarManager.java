// Stand-in for Material's SnackbarManager (one bar shown at a time, hidden after its duration).
package queue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import bar.BarCallback;
import bar.BarRecord;

public class BarManager {
    private static BarManager instance;
    public final Object lock = new Object();
    /**
     * Every message is treated as a timeout, whatever its what code, whereas Material acts only on
     * its timeout message.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), message -> {
        timeout((BarRecord) message.obj);
        return true;
    });
    public BarRecord current, next;

    public static synchronized BarManager getInstance() {
        if (instance == null) instance = new BarManager();
        return instance;
    }

    /**
     * A null callback counts as current here once the bar's callback has been collected, unlike
     * Material, where a null callback never matches.
     */
    public boolean isCurrent(BarCallback callback) {
        return current != null && current.callback.get() == callback;
    }

    /** Duration 0 is long (2750 ms), -1 short (1500 ms), -2 stays until dismissed. */
    public void scheduleTimeout(BarRecord record) {
        if (record.duration == -2) return;
        int delay = record.duration > 0 ? record.duration : record.duration == -1 ? 1500 : 2750;
        handler.removeCallbacksAndMessages(record);
        handler.sendMessageDelayed(Message.obtain(handler, 0, record), delay);
    }

    /** False when the bar is gone already. */
    public boolean dismiss(BarRecord record, int event) {
        BarCallback callback = record.callback.get();
        if (callback == null) return false;
        handler.removeCallbacksAndMessages(record);
        callback.dismiss(event);
        return true;
    }

    public void showNext() {
        if (next == null) return;
        current = next;
        next = null;
        BarCallback callback = current.callback.get();
        if (callback != null) {
            callback.show();
        } else {
            current = null;
        }
    }

    public void onShown(BarCallback callback) {
        synchronized (lock) {
            if (isCurrent(callback)) scheduleTimeout(current);
        }
    }

    public void onDismissed(BarCallback callback) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                current = null;
                showNext();
            }
        }
    }

    /** Event 2 is a timeout. */
    void timeout(BarRecord record) {
        synchronized (lock) {
            if (current == record || next == record) dismiss(record, 2);
        }
    }
}
