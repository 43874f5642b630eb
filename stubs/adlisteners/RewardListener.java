// Stand-in for the Google Mobile Ads reward listener (outside code, not served).
package adlisteners;

import admodel.RewardGrant;

public interface RewardListener {
    void onUserEarnedReward(RewardGrant reward);
}
