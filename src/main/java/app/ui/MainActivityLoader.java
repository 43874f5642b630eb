/*
 * A Runnable whose kind selects the work: kind 2 dismisses the static loading dialog, and any
 * other kind loads three data sets. Each set is taken from the activity's SharedPreferences when
 * its key is present and handed straight to a ResultHandler. Otherwise a listener is attached to
 * the matching DbReference and feeds the same handler tag: 1 headings, 2 contents, 3 social
 * sources.
 */
package app.ui;

import android.content.SharedPreferences;

import com.zenrarix.hibernate.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

/** Kind 0 loads headings, contents and social sources, from the prefs cache or else the database; kind 2 dismisses the loading dialog. */
public final class MainActivityLoader implements Runnable {
    public final MainActivity activity;
    public final int kind;

    public MainActivityLoader(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        MainActivity a = activity;
        // Kind 2 returns right after dismissing, so nothing is loaded; kinds other than 0 and 2
        // load exactly as 0 does.
        if (kind == 2) {
            MainActivity.loadingDialog.dismiss();
            return;
        }
        SharedPreferences prefs = a.prefs;
        DatabaseRefs refs = a.repository;
        // Headings go first: showing the contents opens the menu's first item.
        try {
            if (prefs.contains("Headings")) {
                // The cached string is parsed into a JSONObject and turned into the same map shape
                // HashMapStringValueListener builds, so handler 1 sees one format from either
                // source.
                new ResultHandler(a, 1).handle(HashMapStringValueListener.toMap(new JSONObject(prefs.getString("Headings", null))));
            } else {
                refs.headingsRef.addListener(new HashMapStringValueListener(new ResultHandler(a, 1), 0));
            }
            if (prefs.contains("Contents")) {
                new ResultHandler(a, 2).handle(HashMapStringValueListener.toMap(new JSONObject(prefs.getString("Contents", null))));
            } else {
                refs.contentsRef.addListener(new HashMapStringValueListener(new ResultHandler(a, 2), 0));
            }
        } catch (JSONException e) {
            // Corrupt cached JSON is rethrown unchecked and ends run, so every set after the
            // failing one is left unloaded.
            throw new IllegalStateException("Bad cached data", e);
        }
        if (prefs.contains("socialSources")) {
            // Social sources are cached as a plain string and need no parsing; ValueCallback
            // likewise hands the database value on through toString.
            new ResultHandler(a, 3).handle(prefs.getString("socialSources", null));
        } else {
            refs.socialSourcesRef.addListener(new ValueCallback(new ResultHandler(a, 3), 1));
        }
    }
}
