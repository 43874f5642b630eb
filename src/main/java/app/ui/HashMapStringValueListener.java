package app.ui;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

import database.ValueListener;

/** Hands an object on as a HashMap of its keys to their values (strings, or JSONObjects for contents). */
public final class HashMapStringValueListener implements ValueListener {
    public final ResultHandler handler;

    /** kind: the caller's tag; this listener has one behaviour. */
    public HashMapStringValueListener(ResultHandler handler, int kind) {
        this.handler = handler;
    }

    @Override
    public void onDataChange(Object value) {
        // A non-null value that is not a JSONObject throws ClassCastException.
        if (value != null) handler.handle(toMap((JSONObject) value));
    }

    /**
     * Values stay as opt returns them, so nested objects remain JSONObjects; an empty object gives
     * an empty map.
     */
    public static HashMap toMap(JSONObject object) {
        HashMap map = new HashMap();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, object.opt(key));
        }
        return map;
    }
}
