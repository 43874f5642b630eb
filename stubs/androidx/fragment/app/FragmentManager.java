// Stand-in for androidx.fragment's FragmentManager, the pending permission requests part (outside code, not served).
package androidx.fragment.app;

import fragments.FragmentRegistry;
import java.util.ArrayDeque;

public class FragmentManager {
    // Permission requests not yet answered, oldest first.
    public final ArrayDeque<C_2> C = new ArrayDeque<>();
    public final FragmentRegistry c = new FragmentRegistry();
}
