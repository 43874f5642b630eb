/*
 * Implements both consent update listeners in one class and only logs: success at info level,
 * failure at warning level with the error text.
 */
package ui;

import android.app.Activity;
import android.util.Log;

import com.zenrarix.hibernate.MyApplication;

import consent.ConsentInformation;

/** (Activity, MyApplication): the consent update's success listener; swapped: its failure one. */
public final class ConsentCallback
        implements ConsentInformation.SuccessListener, ConsentInformation.FailureListener {
    public ConsentCallback(Activity activity, MyApplication app) {
    }

    public ConsentCallback(MyApplication app, Activity activity) {
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        Log.i("Consent", "Consent information updated");
    }

    @Override
    public void onConsentInfoUpdateFailure(String error) {
        // The error is appended as is, so a null error logs the word null.
        Log.w("Consent", "Consent update failed: " + error);
    }
}
