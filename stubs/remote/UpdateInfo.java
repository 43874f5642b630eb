// Stand-in for Play Core's AppUpdateInfo (the app store's answer, outside code, not served).
package remote;

public final class UpdateInfo {
    public static final int NOT_AVAILABLE = 1, AVAILABLE = 2, IN_PROGRESS = 3;
    public final int availability;

    public UpdateInfo(int availability) {
        this.availability = availability;
    }
}
