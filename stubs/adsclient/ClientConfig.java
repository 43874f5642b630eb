// Stand-in for the Mobile Ads client's log configuration (outside code, not served).
package adsclient;

import android.util.Log;

public class ClientConfig {
    // Lowest android.util.Log priority that AdsLog writes.
    public static int logLevel = Log.INFO;
}
