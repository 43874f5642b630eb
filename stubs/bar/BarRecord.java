// Stand-in for Material's SnackbarManager.SnackbarRecord (a queued bar and its duration).
package bar;

import java.lang.ref.WeakReference;

public class BarRecord {
    public final WeakReference<BarCallback> callback;
    public int duration;

    public BarRecord(int duration, BarCallback callback) {
        this.callback = new WeakReference<>(callback);
        this.duration = duration;
    }
}
