// Stand-in for the Google Mobile Ads banner view base (outside code, not served).
package ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import adlisteners.AdListener;

public class AdViewBase extends FrameLayout {
    public BannerSize size;
    public String adUnitId;
    public AdListener listener;

    public AdViewBase(Context context) {
        super(context);
    }

    public void setAdSize(BannerSize s) {
        size = s;
    }

    public void setAdUnitId(String id) {
        adUnitId = id;
    }

    public void setAdListener(AdListener l) {
        listener = l;
    }

    /** Loads through the main looper: a placeholder shows and the listener hears it. */
    public void load(LoadRequest request) {
        // Ignores the request: unlike the real banner, which fetches an ad, this posts a grey
        // placeholder sized in dp, then calls onAdLoaded.
        new Handler(Looper.getMainLooper()).post(() -> {
            TextView placeholder = new TextView(getContext());
            placeholder.setText("Ad");
            placeholder.setGravity(Gravity.CENTER);
            placeholder.setBackgroundColor(Color.LTGRAY);
            float dp = getResources().getDisplayMetrics().density;
            removeAllViews();
            addView(placeholder,
                    new LayoutParams((int) (size.width * dp), (int) (size.height * dp)));
            if (listener != null) listener.onAdLoaded();
        });
    }
}
