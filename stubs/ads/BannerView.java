// Stand-in for the Google Mobile Ads banner view (outside code, not served).
package ads;

import android.content.Context;

public class BannerView extends AdViewBase {
    public BannerView(Context context) {
        super(context);
    }
}
