/*
 * Checks the first screen after start, clearing of the cache when the database version rises, a
 * restart served from the cache, and a menu prepared before the data arrives. Each start reads the
 * per-test database copy.
 */
package com.zenrarix.hibernate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Menu;
import android.widget.TextView;

import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class StartTest extends AppTest {

    /** The drawer lists the ten headings then Privacy Policy, and the first topic's text is shown. */
    private static void assertFirstScreen(MainActivity a) {
        Menu menu = a.navigationView.getMenu();
        assertEquals(11, menu.size());
        assertEquals("Introduction", menu.getItem(0).getTitle().toString());
        assertEquals("Summary", menu.getItem(9).getTitle().toString());
        assertEquals("Privacy Policy", menu.getItem(10).getTitle().toString());
        String text = ((TextView) a.container.getChildAt(0)).getText().toString();
        assertTrue(text, text.startsWith("Welcome to the course."));
        assertFalse(MainActivity.loadingDialog.isShowing());
    }

    @Test
    public void startShowsMenuAndFirstTopic() {
        assertFirstScreen(start());
    }

    @Test
    public void newVersionClearsCachedPrefs() throws Exception {
        MainActivity a = start();
        // The first start records version 10 from the database and caches Headings and Contents.
        assertEquals(10, a.prefs.getInt("appRefreshEventVersion", 0));
        assertTrue(a.prefs.contains("Headings") && a.prefs.contains("Contents"));
        // This relies on the copied file containing exactly "\"version\": 10"; any other spacing
        // makes the replace a no-op.
        Files.writeString(dbFile.toPath(), Files.readString(dbFile.toPath()).replace("\"version\": 10", "\"version\": 11"));
        // The checks below read through the first activity's prefs and see what this second start
        // wrote.
        start();
        assertEquals(11, a.prefs.getInt("appRefreshEventVersion", 0));
        assertFalse(a.prefs.contains("Headings") || a.prefs.contains("Contents") || a.prefs.contains("socialSources"));
    }

    @Test
    public void secondStartReadsTheCache() throws Exception {
        start();
        // With the file now an empty object, the first screen can come only from the prefs cached
        // by the first start.
        Files.writeString(dbFile.toPath(), "{}");
        assertFirstScreen(start());
    }

    @Test
    public void menuPreparedAgainBeforeTheDataStillGetsItsItems() {
        // Only create() has run here, so the data is not loaded yet and menuItems is empty.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity a = controller.get();
        assertTrue(a.menuItems.isEmpty());
        // Preparing the menu twice before the data arrives must not stop the items from appearing
        // later.
        a.onPrepareOptionsMenu(null);
        a.onPrepareOptionsMenu(null);
        controller.start().postCreate(null).resume().visible();
        idle();
        assertFirstScreen(a);
    }
}
