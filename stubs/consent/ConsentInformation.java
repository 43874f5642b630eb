// Stand-in for the User Messaging Platform consent information (outside code, not served).
package consent;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import request.ConsentParams;

/** The update always succeeds, reported through the main looper. */
public final class ConsentInformation {
    public interface SuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface FailureListener {
        void onConsentInfoUpdateFailure(String error);
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentParams params,
            SuccessListener success, FailureListener failure) {
        new Handler(Looper.getMainLooper()).post(success::onConsentInfoUpdateSuccess);
    }
}
