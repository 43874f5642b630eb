// Stand-in for androidx SimpleArrayMap (outside code, not served).
package collection;

import java.util.HashMap;

public class SimpleMap extends HashMap<Object, Object> {
}
