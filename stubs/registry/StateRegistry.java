// Stand-in for androidx SavedStateRegistry (named providers saved into and restored from a Bundle).
package registry;

import android.os.Bundle;

import base.StateProvider;

import java.util.LinkedHashMap;
import java.util.Map;

public class StateRegistry {
    static final String KEY = "androidx.lifecycle.BundlableSavedStateRegistry.key";
    public final Map<String, StateProvider> providers = new LinkedHashMap<>();
    public Bundle restored;

    public void registerProvider(String key, StateProvider provider) {
        if (providers.putIfAbsent(key, provider) != null) {
            throw new IllegalArgumentException("SavedStateProvider with the given key is already registered");
        }
    }

    public void restore(Bundle savedState) {
        restored = savedState == null ? null : savedState.getBundle(KEY);
    }

    /**
     * Before any restore this returns null, unlike androidx, which throws IllegalStateException;
     * androidx also drops the restored bundle once it empties.
     */
    public Bundle consumeRestoredState(String key) {
        if (restored == null) return null;
        Bundle state = restored.getBundle(key);
        restored.remove(key);
        return state;
    }

    public void save(Bundle outState) {
        Bundle all = new Bundle();
        if (restored != null) all.putAll(restored);
        for (Map.Entry<String, StateProvider> entry : providers.entrySet()) {
            all.putBundle(entry.getKey(), entry.getValue().saveState());
        }
        outState.putBundle(KEY, all);
    }
}
