// Stand-in for the Firebase component registry (get by Class) and the transport event record builder (put, build) (outside code, not served).
package core;

import java.util.HashMap;

public final class Registry {
    public final HashMap<Object, Object> values = new HashMap<>();

    public Object get(Class type) {
        return values.get(type);
    }

    public Registry put(Object key, Object value) {
        values.put(key, value);
        return this;
    }

    public Registry toBuilder() {
        Registry copy = new Registry();
        copy.values.putAll(values);
        return copy;
    }

    public Registry build() {
        return this;
    }
}
