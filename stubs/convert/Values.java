// Stand-in for the Firebase Realtime Database value mapper (outside code, not served).
package convert;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import database.WriteLocationException;

public class Values {
    /** Copies the value as plain maps, lists, strings, numbers and booleans; other types are refused. */
    public static Object toPlain(Object value) {
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                map.put(entry.getKey().toString(), toPlain(entry.getValue()));
            }
            return map;
        }
        if (value instanceof Collection) {
            ArrayList<Object> list = new ArrayList<>();
            for (Object item : (Collection<?>) value) list.add(toPlain(item));
            return list;
        }
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) {
            return value;
        }
        // Other classes throw here; Firebase maps a bean's getters and fields.
        throw new WriteLocationException("Class " + value.getClass().getName() + " is not a database value");
    }
}
