// Stand-in for androidx LruCache: keeps the most recently used entries, evicting the eldest past max (outside code, not served).
package collection;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Null keys and values pass here; LruCache throws NullPointerException for them.
 */
public class SizedMap extends LinkedHashMap<Object, Object> {
    final int max;

    public SizedMap(int max) {
        super(16, 0.75f, true);
        this.max = max;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<Object, Object> eldest) {
        return size() > max;
    }
}
