package com.bumptech.glide;

import android.content.Context;
import android.util.Log;

import ads.FullScreenAd;
import consent.ConsentInformation;

/** The app's ad helper: consent information and the interstitial ad. */
public final class AdHelper {
    public static ConsentInformation consentInformation;
    /** The loaded interstitial, or null once shown. */
    public static FullScreenAd interstitial;

    /** Loads an interstitial into interstitial unless one is waiting; a shown one clears it. */
    public static void loadInterstitial(Context context) {
        if (interstitial != null) return;
        FullScreenAd ad = new FullScreenAd();
        // Dismissal clears the field, so the next loadInterstitial call builds a fresh ad.
        ad.onDismissed = () -> interstitial = null;
        interstitial = ad;
    }

    public static void startAds(Context context) {
        // Only logs; the context is read just for its package name.
        Log.i("Ads", "Ads service started for " + context.getPackageName());
    }
}
