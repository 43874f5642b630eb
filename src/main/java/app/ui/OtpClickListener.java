/*
 * One listener serves two steps. A click from any view other than verifyButton sends a code to the
 * typed phone through FirebaseAuth, reveals the OTP field and Verify, and attaches itself to
 * Verify. A click on Verify checks the entered code against the phone number.
 */
package app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;
import com.zenrarix.hibernate.MainActivity;

/** Send: sends a code to the phone and shows the OTP field and Verify. Verify: a right code shows Generate. */
public final class OtpClickListener implements View.OnClickListener {
    public final EditText phoneEdit, otpEdit;
    public final Button verifyButton, generateButton;

    public OtpClickListener(MainActivity activity, EditText phoneEdit, EditText otpEdit, Button verifyButton,
                            Button sendButton, EditText nameEdit, Button generateButton) {
        this.phoneEdit = phoneEdit;
        this.otpEdit = otpEdit;
        this.verifyButton = verifyButton;
        this.generateButton = generateButton;
    }

    @Override
    public void onClick(View v) {
        String phone = phoneEdit.getText().toString().trim();
        // The clicked view's identity decides the step, so the send button must use this same
        // instance; Verify only receives it here.
        if (v != verifyButton) {
            FirebaseAuth.getInstance().sendCode(phone);
            otpEdit.setVisibility(View.VISIBLE);
            verifyButton.setVisibility(View.VISIBLE);
            verifyButton.setOnClickListener(this);
        } else if (FirebaseAuth.getInstance().verifyCode(phone, otpEdit.getText().toString().trim())) {
            generateButton.setVisibility(View.VISIBLE);
        } else {
            otpEdit.setError("Wrong OTP");
        }
    }
}
