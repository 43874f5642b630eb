// Stand-in for the Google Mobile Ads showable-ad interface (outside code, not served).
package ads;

import android.app.Activity;

public interface ShowableAd {
    void show(Activity activity);
}
