// Stand-in for androidx.fragment's FragmentStore, its active fragments (outside code, not served).
package fragments;

import androidx.fragment.app.Fragment;
import java.util.HashMap;
import java.util.Map;

public class FragmentRegistry {
    // Active fragments by their who.
    public final Map<String, Fragment> active = new HashMap<>();

    public Fragment findByWho(String who) {
        return active.get(who);
    }
}
