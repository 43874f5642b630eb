/*
 * Validates the typed name and stores it on the activity. It then routes the rewarded ad's outcome
 * through an ActionRouter to a CertificateWriter, which reads that stored name.
 */
package app.ui;

import android.view.View;
import android.widget.EditText;

import ads.RewardedAd;

import app.tasks.ActionRouter;

import com.google.android.material.datepicker.CertificateWriter;
import com.zenrarix.hibernate.MainActivity;

/** Generate: refuses an empty name, else shows a rewarded ad whose reward writes the certificate. */
public final class CertificateClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final EditText nameEdit;

    public CertificateClickListener(MainActivity activity, EditText nameEdit, EditText phoneEdit, int kind) {
        this.activity = activity;
        this.nameEdit = nameEdit;
    }

    @Override
    public void onClick(View v) {
        // Because of the trim, a name of only spaces counts as empty and is refused.
        String name = nameEdit.getText().toString().trim();
        if (name.isEmpty()) {
            nameEdit.setError("Please enter your name");
            return;
        }
        // This is stored before the ad is shown because the writer reads activity.nameText when it
        // builds the PDF.
        activity.nameText = name;
        new RewardedAd(activity).show(activity, new ActionRouter(activity, new CertificateWriter(activity), 0));
    }
}
