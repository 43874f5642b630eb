// Stand-in for the Firebase Realtime Database value event listener (outside code, not served).
package database;

/**
 * Hears the raw value, unlike Firebase, which passes a DataSnapshot.
 */
public interface ValueListener {
    /** value: a JSONObject, JSONArray, String, Number, Boolean, or null when nothing is there. */
    void onDataChange(Object value);
}
