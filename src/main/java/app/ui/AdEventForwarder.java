package app.ui;

import android.widget.FrameLayout;

import ads.AdViewBase;
import adlisteners.AdListener;

/** A banner's listener: once loaded, the banner goes into its container (kind 0 top, 1 bottom). */
public final class AdEventForwarder implements AdListener {
    public final FrameLayout container;
    public final AdViewBase adView;

    public AdEventForwarder(FrameLayout container, AdViewBase adView, int kind) {
        this.container = container;
        this.adView = adView;
    }

    @Override
    public void onAdLoaded() {
        // Clearing first lets a repeated load re-add the same banner, which would otherwise still
        // have this container as its parent.
        container.removeAllViews();
        container.addView(adView);
    }
}
