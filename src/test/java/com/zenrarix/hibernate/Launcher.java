/*
 * Serves as both a JUnit test class and a command-line entry point that exits with status 0 on
 * success and 1 on any failure. main runs the single test through JUnitCore and prints the trace
 * of each failure. The test prints the content container's children one per line: a TextView shows
 * its text, an ImageView shows "[image]" with its tag, and any other view shows only its class
 * name.
 */
package com.zenrarix.hibernate;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): starts MyApplication and MainActivity under Robolectric, lets the
 * main looper run and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    public static void main(String[] args) {
        // This property is set before runClasses so that Robolectric reads it when the runner
        // starts.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // A database.file given by the caller is kept; if none is given, the stub file is used in
        // place, not as a temporary copy the way AppTest does it.
        if (System.getProperty("database.file") == null) System.setProperty("database.file", "stubs/database.json");
        Result result = JUnitCore.runClasses(Launcher.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
        // The static loadingDialog must have been created during setup, or this line throws.
        System.out.println("Loading dialog showing: " + MainActivity.loadingDialog.isShowing());
        Menu menu = activity.navigationView.getMenu();
        System.out.println("Drawer menu:");
        for (int i = 0; i < menu.size(); i++) System.out.println("  " + menu.getItem(i).getTitle());
        System.out.println("Shown topic:");
        for (int i = 0; i < activity.container.getChildCount(); i++) {
            View child = activity.container.getChildAt(i);
            String shown = child instanceof TextView ? ((TextView) child).getText().toString()
                    : child instanceof ImageView ? "[image] " + (child.getTag() == null ? "" : child.getTag()) : "";
            System.out.println("  " + child.getClass().getSimpleName() + " " + shown);
        }
    }
}
