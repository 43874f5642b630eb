// Stand-in for the Firebase Auth token refresher: renews the app's token every 55 minutes (outside code, not served).
package refresh;

import android.os.Handler;
import android.os.Looper;
import appcore.AppInstance;
import java.util.UUID;

public final class TokenRefresher {
    public static final long PERIOD_MS = 55 * 60 * 1000;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable task;

    TokenRefresher(AppInstance app) {
        task = () -> {
            // Sets a random UUID, where Firebase Auth fetches a fresh token.
            app.token = UUID.randomUUID().toString();
            schedule();
        };
    }

    public void schedule() {
        handler.removeCallbacks(task);
        handler.postDelayed(task, PERIOD_MS);
    }
}
