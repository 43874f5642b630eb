// Stand-in for the Firebase Realtime Database validation (outside code, not served).
package dbutil;

import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import database.WriteLocationException;

public class Validation {
    static final Pattern INVALID_PATH = Pattern.compile("[\\[\\]\\.#$]");
    static final Pattern INVALID_KEY = Pattern.compile("[\\[\\]\\.#$/\\u0000-\\u001F\\u007F]");

    /** At the root the reserved ".info" branch may be named. */
    public static void validateRootPath(String path) {
        if (path.startsWith(".info")) {
            validatePath(path.substring(5));
        } else if (path.startsWith("/.info")) {
            validatePath(path.substring(6));
        } else {
            validatePath(path);
        }
    }

    public static void validatePath(String path) {
        if (INVALID_PATH.matcher(path).find()) {
            throw new WriteLocationException("Invalid path: " + path + ". Paths must not contain '.', '#', '$', '[', or ']'");
        }
    }

    /** Every key in the value must be a valid key. */
    public static void validateWritable(Object value) {
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (INVALID_KEY.matcher((String) entry.getKey()).find()) {
                    throw new WriteLocationException("Invalid key: " + entry.getKey() + ". Keys must not contain '/', '.', '#', '$', '[', or ']'");
                }
                validateWritable(entry.getValue());
            }
        } else if (value instanceof List) {
            for (Object item : (List<?>) value) validateWritable(item);
        }
    }
}
