// Stand-in for androidx.fragment's FragmentStore, its active fragments (outside code, not served).
package fragments;

import java.util.HashMap;
import java.util.Map;

public class FragmentRegistry {
    // Active fragments by their who.
    public final Map<String, Object> active = new HashMap<>();

    public Object findByWho(String who) {
        return active.get(who);
    }
}
