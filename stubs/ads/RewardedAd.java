// Stand-in for the Google Mobile Ads rewarded ad (outside code, not served).
package ads;

import android.app.Activity;
import android.content.Context;

import adlisteners.RewardListener;
import admodel.RewardGrant;

/** Shown, it grants its reward at once. */
public class RewardedAd {
    public RewardedAd(Context context) {
    }

    public void show(Activity activity, RewardListener listener) {
        listener.onUserEarnedReward(new RewardGrant("reward", 1));
    }
}
