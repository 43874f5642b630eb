// Stand-in for the Firebase Realtime Database repository (outside code, not served): a JSON tree in a file.
package dbcore;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import database.ValueListener;
import dispatch.Action;
import query.QueryKey;
import sync.ListenerHub;

public class Repo implements ListenerHub {
    public final File file;
    public final JSONObject root;
    /** Value listeners that hear again after each write at, above or below their path. */
    public final ArrayList<Map.Entry<Path, ValueListener>> listeners = new ArrayList<>();
    final Handler main = new Handler(Looper.getMainLooper());

    public Repo(File file) {
        this.file = file;
        try {
            root = new JSONObject(Files.readString(file.toPath()));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot load the database " + file, e);
        }
    }

    /** A copy of the value at the path: a JSONObject, JSONArray, String, Number, Boolean, or null when absent. */
    public Object get(Path path) throws JSONException {
        Object node = root;
        for (String key : path.keys) {
            node = node instanceof JSONObject ? ((JSONObject) node).opt(key) : null;
        }
        if (node instanceof JSONObject || node instanceof JSONArray) return new JSONTokener(node.toString()).nextValue();
        return node == JSONObject.NULL ? null : node;
    }

    /** Calls the listener on the main looper with the value at the path as it is then. */
    public void post(Path path, ValueListener listener) {
        main.post(() -> {
            try {
                listener.onDataChange(get(path));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    public void schedule(Action action) {
        main.post(action);
    }

    /** Sets the value at a non-root path (null removes it), saves the file and tells the listeners. */
    public void setValue(Path path, Object value) throws IOException, JSONException {
        JSONObject parent = root;
        for (int i = 0; i < path.keys.length - 1; i++) {
            JSONObject next = parent.optJSONObject(path.keys[i]);
            if (next == null) parent.put(path.keys[i], next = new JSONObject());
            parent = next;
        }
        // An empty path fails here, while Firebase can also write the root.
        parent.put(path.keys[path.keys.length - 1], value);
        // Each write is saved at once to the file, not synced to a server.
        Files.writeString(file.toPath(), root.toString(2));
        for (Map.Entry<Path, ValueListener> entry : listeners) {
            if (entry.getKey().overlaps(path)) post(entry.getKey(), entry.getValue());
        }
    }

    /** Registers a listener at the path and calls it once now. */
    public void listen(Path path, ValueListener listener) {
        listeners.add(new AbstractMap.SimpleEntry<>(path, listener));
        post(path, listener);
    }

    @Override
    public void stopListening(QueryKey query) {
        listeners.removeIf(entry -> entry.getKey().toString().equals(query.path.toString()));
    }
}
