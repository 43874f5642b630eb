// Stand-in for the Google Mobile Ads reward item (outside code, not served).
package admodel;

public final class RewardGrant {
    public final String type;
    public final int amount;

    public RewardGrant(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }
}
