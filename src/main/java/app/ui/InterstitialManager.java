/*
 * Lazily created singleton, used as activity lifecycle callbacks, that holds at most one
 * FullScreenAd. Each resume shows the held ad, if any, then creates a fresh one. Unless loadAd was
 * called earlier, the first resume shows nothing and later resumes each show an ad.
 */
package app.ui;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import ads.FullScreenAd;

/** Keeps one full-screen ad loaded and shows it when an activity resumes. */
public final class InterstitialManager implements Application.ActivityLifecycleCallbacks {
    private static InterstitialManager instance;
    public FullScreenAd ad;

    public static InterstitialManager getInstance() {
        // The object is created on the first call, and later calls return the same object.
        if (instance == null) instance = new InterstitialManager();
        return instance;
    }

    public void loadAd() {
        // Does nothing while an ad is held, so repeated calls keep a single ad.
        if (ad == null) ad = new FullScreenAd();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (ad != null) {
            // The field is cleared before show so that loadAd below creates a new ad instead of
            // keeping the one just shown.
            FullScreenAd shown = ad;
            ad = null;
            shown.show(activity);
        }
        loadAd();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle state) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle state) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
