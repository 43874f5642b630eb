// Stand-in for the Firebase Realtime Database write-path validator (outside code, not served).
package dbcore;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import database.WriteLocationException;

/** The keys of a write path and its length in bytes, checked against the database's limits. */
public class PathValidator {
    public List parts;
    public int byteLength;

    public static int utf8Length(CharSequence text) {
        return text.toString().getBytes(StandardCharsets.UTF_8).length;
    }

    public void checkBounds() {
        if (byteLength > 768) {
            throw new WriteLocationException("Data has a key path longer than 768 bytes (" + byteLength + ").");
        }
        if (parts.size() > 32) {
            throw new WriteLocationException("Path specified exceeds the maximum depth that can be written (32): " + parts);
        }
    }

    /** Checks the paths of every nested key of the value too; keys starting with "." are not paths. */
    public void checkValue(Object value) {
        if (!(value instanceof Map)) return;
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            String key = entry.getKey().toString();
            if (key.startsWith(".")) continue;
            parts.add(key);
            byteLength += utf8Length(key) + 1;
            checkBounds();
            checkValue(entry.getValue());
            parts.remove(parts.size() - 1);
            byteLength -= utf8Length(key) + 1;
        }
    }
}
