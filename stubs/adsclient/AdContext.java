// Stand-in for the Mobile Ads client's context wrapper (outside code, not served).
package adsclient;

import android.content.Context;

public class AdContext {
    public final Context context;

    public AdContext(Context context) {
        this.context = context;
    }
}
