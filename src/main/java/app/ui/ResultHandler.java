/*
 * Receives results from database listeners and stores each one in the activity's state, caching
 * most of them in preferences. The type field says which kind of result it is: page script, menu
 * headings, contents, social sources, selected answer, answer key, cross-marketing entries, or,
 * for any other type, a version number. The version branch clears the preference cache when the
 * version changes. It then fetches the script only when neither memory nor preferences holds one,
 * and that fetch returns here as type 0.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;

import com.zenrarix.hibernate.MainActivity;

import compare.KeyComparator;

import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.json.JSONObject;

public final class ResultHandler {

    public final int type;
    public final MainActivity activity;

    public ResultHandler(MainActivity activity, int i) {
        type = i;
        this.activity = activity;
    }

    public void handle(Object obj) {
        MainActivity a = activity;
        switch (type) {
            case 0:
                String value = (String) obj;
                a.pageScript = value;
                a.prefsEditor.putString("jsString", value).apply();
                return;
            case 1:
                HashMap headings = (HashMap) obj;
                a.menuItems.putAll(headings);
                // The headings are saved as JSON so they survive restarts. The two menu calls then
                // rebuild the menu with the merged items.
                a.prefsEditor.putString("Headings", new JSONObject(headings).toString()).apply();
                a.invalidateOptionsMenu();
                a.onPrepareOptionsMenu(a.navigationView.getMenu());
                return;
            case 2:
                HashMap content = (HashMap) obj;
                a.contents.putAll(content);
                a.prefsEditor.putString("Contents", new JSONObject(content).toString()).apply();
                a.navigationView.setNavigationItemSelectedListener(a.navigationHandler);
                // Selecting the first menu item opens the first content page as soon as contents
                // arrive. MainActivityLoader then runs 1.5 seconds later on the main thread.
                a.navigationHandler.onMenuItemSelected(a.navigationView.getMenu().getItem(0));
                a.navigationView.setCheckedItem(a.navigationView.getMenu().getItem(0));
                a.drawerLayout.o(true);
                new Handler(Looper.getMainLooper()).postDelayed(new MainActivityLoader(a, 2), 1500L);
                return;
            case 3:
                String sources = (String) obj;
                a.socialSources = sources;
                a.prefsEditor.putString("socialSources", sources).apply();
                return;
            case 4:
                a.selectedAnswer = (String) obj;
                return;
            case 5:
                List list = (List) obj;
                // Keeps only the indices that ListIndexFilter accepts and maps each kept index,
                // boxed by MapperFunction mode 1, to the list element at that position. The keys
                // are unique positions, so toMap never meets a duplicate.
                a.answerKey.putAll((java.util.Map) IntStream.range(0, list.size()).filter(new ListIndexFilter(list, 0)).boxed().collect(Collectors.toMap(new MapperFunction(1), index -> list.get((Integer) index))));
                return;
            case 6:
                HashMap map = (HashMap) obj;
                HashMap copy = new HashMap<>(map);
                (a.crossMarketingMap = new TreeMap<>(new KeyComparator(1))).putAll(copy);
                a.prefsEditor.putString("crossMarketing", new JSONObject(a.crossMarketingMap).toString()).apply();
                return;
            default:
                Integer versionCode = (Integer) obj;
                if (versionCode.intValue() != a.prefs.getInt("appRefreshEventVersion", 0)) {
                    // An editor clear takes effect at apply, before the puts in the same batch. So
                    // every cached key, including the script, headings and contents, is removed
                    // while the new version number is kept.
                    a.prefsEditor.clear();
                    a.prefsEditor.putInt("appRefreshEventVersion", versionCode).apply();
                }
                // A script in memory ends the branch. A script found only in preferences is copied
                // into pageScript. Only when neither has one is it fetched.
                if (a.pageScript != null || a.prefs.contains("jsString")) {
                    if (a.pageScript == null && a.prefs.contains("jsString")) {
                        a.pageScript = a.prefs.getString("jsString", null);
                        return;
                    }
                    return;
                }
                DatabaseRefs refs = a.repository;
                ResultHandler handler = new ResultHandler(a, 0);
                refs.scriptRef.addValueListener(new ValueCallback(handler, 1));
        }
    }
}
