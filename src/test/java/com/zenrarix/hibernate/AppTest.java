package com.zenrarix.hibernate;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each test gets its own copy of the sample database and starts the app from the manifest. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected File dbFile;

    @Before
    public void copyDatabase() throws IOException {
        // Each test gets a temporary copy so that feedback and version edits never touch the stubs
        // file.
        dbFile = File.createTempFile("database", ".json");
        dbFile.deleteOnExit();
        Files.copy(Paths.get("stubs/database.json"), dbFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // The app reads its data path from this property, so it must be set before start.
        System.setProperty("database.file", dbFile.getPath());
    }

    /** Starts MainActivity as a user would and lets every posted and delayed task run. */
    protected MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    protected static void idle() {
        // idleFor moves the main looper's clock ahead, so tasks delayed by up to ten seconds run
        // too.
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
    }
}
