// Stand-in for the Mobile Ads overlay controller (outside code, not served).
package adsoverlay;

import com.google.android.gms.internal.ads.zzcel;

public class OverlayController {
    public zzcel webView;
}
