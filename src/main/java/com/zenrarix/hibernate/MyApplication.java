/*
 * Keeps a static reference to the application and tracks the foreground activity through its own
 * lifecycle callbacks. At startup it registers an interstitial manager, loads an ad, requests a
 * consent-information update, then loads an interstitial and starts ads. currentActivity is set on
 * create and resume and cleared on pause.
 */
package com.zenrarix.hibernate;

import consent.ConsentSettings;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.bumptech.glide.AdHelper;
import com.google.android.gms.internal.consent_sdk.zza;

import ui.ConsentCallback;
import app.ui.InterstitialManager;

import request.ConsentParams;

public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks {
    public static MyApplication instance;
    public Activity currentActivity;

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(this);

        InterstitialManager im = InterstitialManager.getInstance();
        // The manager is also registered for lifecycle callbacks, so it receives the same activity
        // events as this class.
        registerActivityLifecycleCallbacks(im);
        im.loadAd();

        // Application.onCreate runs before any activity is created, so currentActivity, and
        // therefore the activity passed to the consent request, is null here.
        Activity activity = instance.currentActivity;

        ConsentSettings debugSettings = new ConsentSettings(0);
        debugSettings.enabled = false;
        ConsentParams params = new ConsentParams(debugSettings);

        (AdHelper.consentInformation = zza.zza(this).zzb()).requestConsentInfoUpdate(
                activity,
                params,
                new ConsentCallback(activity, this),
                new ConsentCallback(this, activity)
        );

        // These calls run right after the consent request is issued and do not wait for its
        // callbacks.
        AdHelper.loadInterstitial(this);
        AdHelper.startAds(this);
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        currentActivity = activity;
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        // Cleared on pause, so the field is null while no activity is resumed, apart from the gap
        // between onActivityCreated and the first pause.
        currentActivity = null;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }
}
