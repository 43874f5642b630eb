// Stand-in for the Mobile Ads runtime and its error reporter (outside code, not served).
package adsruntime;

import android.util.Log;

public class AdsRuntime {
    public static final AdsRuntime instance = new AdsRuntime();
    public final ErrorReporter errorReporter = new ErrorReporter();

    public static class ErrorReporter {
        public void zzw(Throwable error, String where) {
            Log.e("AdsRuntime", where, error);
        }
    }
}
