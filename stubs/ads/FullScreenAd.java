// Stand-in for the Google Mobile Ads interstitial ad (outside code, not served).
package ads;

import android.app.Activity;
import android.util.Log;

/** Shown, it closes at once and reports dismissed. */
public class FullScreenAd implements ShowableAd {
    public Runnable onDismissed;

    @Override
    public void show(Activity activity) {
        Log.i("Ads", "Full-screen ad shown");
        if (onDismissed != null) onDismissed.run();
    }
}
