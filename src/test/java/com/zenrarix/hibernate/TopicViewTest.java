/*
 * Opens topics by clicking drawer rows and checks what the content container then shows: each kind
 * of entry, the prompt for a locked topic, the promotions list and a web page topic. open() clicks
 * every row whose text equals the title and then lets the looper run. Every row is cast to
 * TextView, so any other kind of row would throw.
 */
package com.zenrarix.hibernate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

public class TopicViewTest extends AppTest {
    /** Clicks the drawer row with this title, as a user does. */
    static void open(MainActivity a, String title) {
        ViewGroup rows = a.navigationView.w.items;
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView row = (TextView) rows.getChildAt(i);
            if (row.getText().toString().equals(title)) row.performClick();
        }
        idle();
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    @Test
    public void topicShowsEachEntryKindInOrderAndItsLinkOpens() {
        MainActivity a = start();
        // Opening another topic first means the Introduction checks see a view rebuilt after a
        // switch, not the start screen.
        open(a, "Setup");
        open(a, "Introduction");
        LinearLayout c = a.container;
        // Expected order: text, an empty layout, an image, a layout starting with "Double click",
        // link text, and a view tagged with a URL.
        assertEquals(6, c.getChildCount());
        assertTrue(text(c.getChildAt(0)).startsWith("Welcome to the course."));
        assertEquals(0, ((LinearLayout) c.getChildAt(1)).getChildCount());
        assertSame(ImageView.class, c.getChildAt(2).getClass());
        assertTrue(text(((LinearLayout) c.getChildAt(3)).getChildAt(0)).startsWith("Double click"));
        assertEquals("Read the documentation", text(c.getChildAt(4)));
        assertEquals("https://example.com/guide", c.getChildAt(5).getTag());
        // Clicking the link text starts an activity with its own URL, which differs from the tag
        // on child 5.
        c.getChildAt(4).performClick();
        assertEquals("https://example.com/docs", shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void lockedTopicAsksFirstAndItsUnlockButtonOpensIt() {
        MainActivity a = start();
        open(a, "Entities");
        // The locked topic shows a dialog and leaves the previous topic on screen.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please read the previous topic to unlock", shadowOf(dialog).getTitle());
        assertTrue(text(a.container.getChildAt(0)).startsWith("Welcome"));
        // The negative button marks the topic read_3 and opens it.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(a.prefs.getBoolean("read_3", false));
        assertEquals("An entity is a class marked with @Entity.", text(a.container.getChildAt(0)));
    }

    @Test
    public void privacyItemListsPromotionsInKeyOrder() {
        MainActivity a = start();
        open(a, "Privacy Policy");
        LinearLayout c = a.container;
        // Promotion titles sit at indexes 1, 3 and 5 in key order; clicking index 4 opens the
        // third promotion's link.
        assertEquals(6, c.getChildCount());
        assertEquals("Java Basics", text(c.getChildAt(1)));
        assertEquals("Spring Course", text(c.getChildAt(3)));
        assertEquals("SQL Course", text(c.getChildAt(5)));
        c.getChildAt(4).performClick();
        assertEquals("https://example.com/sql", shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void pageTopicLoadsItsUrlOnceThenShowsTheSavedPage() {
        MainActivity a = start();
        open(a, "Further Reading");
        WebView web = a.webView;
        ShadowWebView shadow = shadowOf(web);
        assertSame(web, a.container.getChildAt(0));
        assertEquals("https://example.com/further-reading", shadow.getLastLoadedUrl());
        // The loading dialog stays up until the page reports that it has finished loading.
        assertTrue(MainActivity.loadingDialog.isShowing());
        // Calling onPageFinished by hand hides the dialog and runs pageScript.
        shadow.getWebViewClient().onPageFinished(web, shadow.getLastLoadedUrl());
        assertFalse(MainActivity.loadingDialog.isShowing());
        assertEquals(a.pageScript, shadow.getLastEvaluatedJavascript());
        // The script returns a JSON-quoted string, which is stored unquoted under "8_page".
        shadow.getLastEvaluatedJavascriptCallback().onReceiveValue("\"<p>Saved page</p>\"");
        assertEquals("<p>Saved page</p>", a.prefs.getString("8_page", null));
        open(a, "Introduction");
        open(a, "Further Reading");
        // Reopening the topic loads the saved HTML with loadDataWithBaseURL instead of the URL.
        assertEquals("<p>Saved page</p>", shadow.getLastLoadDataWithBaseURL().data);
    }
}
