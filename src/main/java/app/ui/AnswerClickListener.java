/*
 * Moves a quiz forward one question per click. Each click stores the pending selected answer under
 * this listener's index and then shows the next question. At the index equal to
 * questionMap.size(), it replaces the screen with a name, phone and OTP form that leads to
 * certificate generation. One question before that, it also requests the answer key if none is
 * loaded. If no answer is selected, it adds an error line instead.
 */
package app.ui;

import android.graphics.Color;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrarix.hibernate.MainActivity;
import com.zenrarix.hibernate.R;

import views.ViewFactory;

public final class AnswerClickListener implements View.OnClickListener {

    /**
     * Question number for this listener, and also the key under which its answer goes into
     * givenAnswers.
     */
    public final int index;
    public final MainActivity activity;

    public AnswerClickListener(MainActivity a, int b) {
        activity = a;
        index = b;
    }

    @Override
    public final void onClick(View v) {
        MainActivity a = activity;
        // Filled by ResultHandler type 4 when the user picks an option.
        String selectedAnswer = a.selectedAnswer;
        // A missing answer is let through once the error view with id 420 has been shown, so a
        // second click stores the null answer and moves on.
        if ((selectedAnswer != null && !selectedAnswer.isEmpty()) || this.activity.container.findViewById(420) != null) {
            a.givenAnswers.put(index, a.selectedAnswer);
            // Cleared so that the next question starts without a carried-over answer.
            a.selectedAnswer = null;
            if (index == a.questionMap.size()) {
                this.activity.container.removeAllViews();

                // One params object is shared by all eight views added below, so they all get the
                // same margins and full width.
                int[] p = new int[]{10, 15, 0, 15};
                LinearLayout.LayoutParams params = ViewFactory.layoutParams(p, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                EditText tiEdit = this.activity.viewFactory.editText("  For example - Arjun Mehta");
                // Create an EditText for the phone number:
                EditText noEdit = this.activity.viewFactory.editText("  Enter Phone Number");
                noEdit.setInputType(InputType.TYPE_CLASS_PHONE);  // Set to phone to restrict to digits
                EditText otpEdit = this.activity.viewFactory.editText("  Enter OTP");
                // The OTP field, verify button and certificate button start hidden. They are
                // handed to OtpClickListener together with the phone and name fields, so the later
                // steps of the form go through that listener.
                otpEdit.setVisibility(View.GONE);
                // Create a button for generating the certificate:
                Button button = this.activity.viewFactory.createButton(R.color.surface_light, R.color.button_background, "Generate My Certificate");
                button.setVisibility(View.GONE);
                // Create a button for sending OTP:
                Button sendOtpButton = this.activity.viewFactory.createButton(R.color.surface_light, R.color.button_background, "Send OTP");

                // Create a button for verifying OTP:
                Button verifyOtpButton = this.activity.viewFactory.createButton(R.color.surface_light, R.color.button_background, "Verify OTP");
                verifyOtpButton.setVisibility(View.GONE);
                sendOtpButton.setOnClickListener(new OtpClickListener(activity, noEdit, otpEdit, verifyOtpButton, sendOtpButton, tiEdit, button));
                // CertificateClickListener gets the name and phone fields.
                button.setOnClickListener(new CertificateClickListener(activity, tiEdit, noEdit, 0));
                this.activity.container.addView(this.activity.createTitleView("Full Name"), params);
                this.activity.container.addView(tiEdit, params);
                this.activity.container.addView(this.activity.createTitleView("Phone Number"), params);
                this.activity.container.addView(noEdit, params);
                this.activity.container.addView(sendOtpButton, params);
                this.activity.container.addView(otpEdit, params);
                this.activity.container.addView(verifyOtpButton, params);
                this.activity.container.addView(button, params);

            } else {
                this.activity.showQuestion(index + 1);
            }
            // Runs one question before the end, so the answer key is requested while the last
            // question is still on screen. The isEmpty check skips the request once a key is
            // loaded. The result comes back through ResultHandler type 5, which fills answerKey.
            if (index == a.questionMap.size() - 1 && activity.answerKey.isEmpty()) {
                DatabaseRefs refs = activity.repository;
                ResultHandler handler = new ResultHandler(activity, 5);
                refs.answersRef.addValueListener(new ListCallback(handler, 1));
            }
        } else {
            // The leading spaces indent the message inside the container. Each click without an
            // answer adds another error line.
            TextView errorTextView = this.activity.createTitleView("  Please select any answer");
            errorTextView.setTextSize(18.0f);
            errorTextView.setTextColor(Color.RED);
            errorTextView.setId(420);  // Marks the error view; checked by findViewById(420) above
            this.activity.container.addView(errorTextView);
        }
    }

}
