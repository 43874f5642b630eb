// Stand-in for the Mobile Ads logger (outside code, not served).
package adsutil;

import adsclient.ClientConfig;
import android.util.Log;

public class AdsLog {
    public static void error(String message, Throwable error) {
        if (ClientConfig.logLevel <= Log.ERROR) Log.e("Ads", message, error);
    }

    public static void debug(String message) {
        if (ClientConfig.logLevel <= Log.DEBUG) Log.d("Ads", message);
    }
}
