/*
 * Drives MainActivity's drawer, rating dialog, header buttons and feedback dialog through clicks.
 * It checks the intents that get started, the feedback written to the per-test database copy, and
 * the message bar that is shown. startedUrl clicks a button and reads the next started intent, and
 * sendFeedback fills in and confirms the dialog. bar reads the current message bar and returns
 * null when none is shown.
 */
package com.zenrarix.hibernate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.drawerlayout.widget.DrawerLayout;

import app.ui.SendFeedbackListener;

import com.google.android.material.snackbar.SnackbarContentLayout;

import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class ButtonsFeedbackTest extends AppTest {
    static boolean drawerOpen(MainActivity a) {
        return DrawerLayout.k(a.drawerLayout.d(8388611));
    }

    /**
     * The button must start an activity; if it does not, getNextStartedActivity returns null and
     * this throws.
     */
    static String startedUrl(MainActivity a, int button) {
        a.findViewById(button).performClick();
        return shadowOf(a).getNextStartedActivity().getDataString();
    }

    /** The message bar's text in the content frame, or null when none shows. */
    static String bar(MainActivity a) {
        ViewGroup frame = a.findViewById(android.R.id.content);
        View last = frame.getChildAt(frame.getChildCount() - 1);
        // The bar is added as the last child of the content frame, so a missing bar, or one that
        // has timed out and been removed, gives null.
        if (!(last instanceof ViewGroup) || !(((ViewGroup) last).getChildAt(0) instanceof SnackbarContentLayout)) return null;
        return ((SnackbarContentLayout) ((ViewGroup) last).getChildAt(0)).getMessageView().getText().toString();
    }

    static void sendFeedback(MainActivity a, String message) {
        a.findViewById(R.id.menu).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(message);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle() runs only tasks that are already due and does not advance the clock, so the bar's
        // timeout has not yet passed when the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeTogglesTheDrawerAndBackClosesItBeforeLeaving() {
        MainActivity a = start();
        assertTrue(drawerOpen(a));
        a.findViewById(R.id.home).performClick();
        assertFalse(drawerOpen(a));
        a.findViewById(R.id.home).performClick();
        assertTrue(drawerOpen(a));
        // The first back press closes the open drawer and leaves the activity running; only the
        // second one finishes it.
        a.onBackPressed();
        assertFalse(drawerOpen(a));
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void rateOkOpensTheStorePage() {
        MainActivity a = start();
        a.findViewById(R.id.markets).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Rate us", shadowOf(dialog).getTitle());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the work posted by the dialog's button run before the started intent is read.
        idle();
        assertEquals("market://details?id=com.zenrarix.hibernate", shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void headerButtonsOpenTheSocialPagesFromTheSources() {
        MainActivity a = start();
        // Three handles are separated by angle-bracketed labels, and the three header buttons open
        // pages built from the first, second and third handle in that order.
        a.socialSources = "insta<Insta>fb<Fb>linkedin";
        assertEquals("https://www.instagram.com/insta/", startedUrl(a, R.id.ad_free));
        assertEquals("fb://facewebmodal/f?href=https://www.facebook.com/fb", startedUrl(a, R.id.share));
        assertEquals("https://www.linkedin.com/company/linkedin", startedUrl(a, R.id.close_drawer));
    }

    @Test
    public void feedbackIsStoredAndAcknowledgedByABarThatTimesOut() throws Exception {
        MainActivity a = start();
        sendFeedback(a, "Great course");
        JSONObject stored = new JSONObject(Files.readString(dbFile.toPath())).getJSONObject("feedback");
        String key = stored.keys().next();
        // The key is a run of digits followed by the first three letters of the message, so "Great
        // course" gives "Gre".
        assertTrue(key, key.matches("\\d+Gre"));
        assertEquals("Great course", stored.getString(key));
        assertEquals(a.getString(R.string.feedback_sent), bar(a));
        // A second message replaces the bar at once; a short one gets its own notice and a number key.
        sendFeedback(a, "ok");
        // A two-letter message gets the too-short notice but is still stored, which makes two
        // entries in total.
        assertEquals(a.getString(R.string.feedback_too_short), bar(a));
        assertEquals(2, new JSONObject(Files.readString(dbFile.toPath())).getJSONObject("feedback").length());
        // At 2700 ms the bar still shows, and by 2800 ms it is gone, so it times out between the
        // two.
        shadowOf(Looper.getMainLooper()).idleFor(2700, TimeUnit.MILLISECONDS);
        assertEquals(a.getString(R.string.feedback_too_short), bar(a));
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        assertNull(bar(a));
    }

    @Test
    public void feedbackWithPathCharactersOrTheSameStartIsKeptUnderItsOwnKey() throws Exception {
        MainActivity a = start();
        sendFeedback(a, "a#b feedback");
        assertEquals(a.getString(R.string.feedback_sent), bar(a));
        JSONObject stored = new JSONObject(Files.readString(dbFile.toPath())).getJSONObject("feedback");
        // The '#' in the message's first three characters is left out of the key, so "a#b" gives
        // digits followed by "ab".
        assertTrue(stored.keys().next(), stored.keys().next().matches("\\d+ab"));
        // 500 short messages are keyed by the number alone; none may overwrite another.
        EditText input = new EditText(a);
        input.setText("ok");
        // Calls onClick directly 500 times with the same "ok" input, without the dialog; 501
        // entries means one from before plus 500 distinct keys.
        for (int i = 0; i < 500; i++) new SendFeedbackListener(a, input, a.findViewById(R.id.menu)).onClick(null, 0);
        idle();
        assertEquals(501, new JSONObject(Files.readString(dbFile.toPath())).getJSONObject("feedback").length());
    }
}
