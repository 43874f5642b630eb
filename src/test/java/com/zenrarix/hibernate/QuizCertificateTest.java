/*
 * Opens the quiz from drawer item 9 and answers it by clicking views found by their text, then
 * verifies a phone number by OTP and writes the certificate PDF to the public Downloads folder.
 * The PDF is read back with PdfTextExtractor, page 1 only. openQuiz sets the field a, which find,
 * click and the tests all use, so it must run first.
 */
package com.zenrarix.hibernate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.datepicker.CertificateWriter;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class QuizCertificateTest extends AppTest {
    private MainActivity a;

    private void openQuiz() {
        a = start();
        a.navigationHandler.onMenuItemSelected(a.navigationView.getMenu().findItem(9));
        idle();
    }

    /**
     * Depth-first search that returns the first TextView whose text matches exactly, or null;
     * click() then throws on the null.
     */
    private View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    private void click(String text) {
        find(a.container, text).performClick();
        idle();
    }

    private static File certificate() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "certificate.pdf");
    }

    private String pdfText() throws Exception {
        return new PdfTextExtractor(new PdfReader(certificate().getPath())).getTextFromPage(1);
    }

    @Test
    public void quizAnsweredToTheCertificate() throws Exception {
        openQuiz();
        // The two answers picked here give a score of one out of two.
        click("Open Resource Model");
        click("Next");
        click("Session");
        click("Submit");
        // The name, phone and OTP fields sit at container positions 1, 3 and 5.
        EditText name = (EditText) a.container.getChildAt(1), phone = (EditText) a.container.getChildAt(3),
                otp = (EditText) a.container.getChildAt(5);
        View generate = find(a.container, "Generate My Certificate");
        phone.setText("+91 98765 43210");
        click("Send OTP");
        assertEquals(View.VISIBLE, otp.getVisibility());
        List<ShadowLog.LogItem> sms = ShadowLog.getLogsForTag("SMS");
        // The code is the last space-separated word of the most recent SMS log line.
        String msg = sms.get(sms.size() - 1).msg, code = msg.substring(msg.lastIndexOf(' ') + 1);

        // Picks a code that cannot equal the real one, so verification must fail.
        otp.setText(code.equals("123456") ? "654321" : "123456");
        click("Verify OTP");
        assertNotNull(otp.getError());
        // The Generate button stays hidden until the correct code is entered.
        assertEquals(View.GONE, generate.getVisibility());
        otp.setText(code);
        click("Verify OTP");
        assertEquals(View.VISIBLE, generate.getVisibility());

        // With an empty name, the field shows an error and no file gets written.
        generate.performClick();
        assertNotNull(name.getError());
        assertFalse(certificate().exists());
        name.setText("Arjun Mehta");
        generate.performClick();
        String text = pdfText();
        // The page text must contain both the entered name and the score "1 / 2".
        assertTrue(text, text.contains("Arjun Mehta") && text.contains("1 / 2"));
    }

    @Test
    public void unansweredNextPassesOnTheSecondClickAndScoresNothing() throws Exception {
        openQuiz();
        click("Next");
        // The first unanswered Next shows view 420 and stays on the question, with no Submit; the
        // second Next moves on.
        assertNotNull(a.container.findViewById(420));
        assertNull(find(a.container, "Submit"));
        click("Next");
        click("Session");
        click("Submit");
        // Sets the name and calls the writer directly, skipping the OTP form; the skipped question
        // scores nothing, so the result is still 1 / 2.
        a.nameText = "Arjun Mehta";
        new CertificateWriter(a).write();
        assertTrue(pdfText().contains("1 / 2"));
    }
}
