// Stand-in for the Mobile Ads signal-collection web view (outside code, not served).
package adssignals;

import android.content.Context;
import android.webkit.WebView;

public class SignalWebView extends WebView {
    public SignalWebView(Context context) {
        super(context);
    }
}
