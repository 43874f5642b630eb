package com.bumptech.glide;

import android.content.Context;
import android.util.Log;

import ads.FullScreenAd;
import consent.ConsentInformation;

/** The app's ad helper: consent information and the interstitial ad. */
public final class c {
    public static ConsentInformation a;
    /** The loaded interstitial, or null once shown. */
    public static FullScreenAd b;

    /** Loads an interstitial into b unless one is waiting; a shown one clears b. */
    public static void r(Context context) {
        if (b != null) return;
        FullScreenAd ad = new FullScreenAd();
        ad.onDismissed = () -> b = null;
        b = ad;
    }

    public static void s(Context context) {
        Log.i("Ads", "Ads service started for " + context.getPackageName());
    }
}
