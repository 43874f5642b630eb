// Stand-in for the Firebase Auth token refresh controller: listener count and stop flag (outside code, not served).
package refresh;

import appcore.AppInstance;

public final class RefreshController {
    public int count;
    public boolean stopped;
    public final TokenRefresher refresher;

    public RefreshController(AppInstance app) {
        refresher = new TokenRefresher(app);
    }
}
