// Stand-in for the Mobile Ads signal generator (outside code, not served).
package adssignals;

import android.content.Context;
import com.google.android.gms.internal.ads.zzdrj;
import com.google.android.gms.internal.ads.zzgbo;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class SignalGenerator {
    public final zzdrj eventLogger = new zzdrj();
    public final AtomicInteger attempts = new AtomicInteger();
    public final AtomicBoolean webViewReady = new AtomicBoolean();
    public final Context context;
    // Told whether the web view came up (zzb) or failed (zza).
    public zzgbo callback;

    public SignalGenerator(Context context) {
        this.context = context;
    }

    public void initializeWebView() {
        SignalWebView webView;
        try {
            webView = new SignalWebView(context);
        } catch (RuntimeException e) {
            callback.zza(e);
            return;
        }
        callback.zzb(webView);
    }
}
