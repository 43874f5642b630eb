// Stand-in for the Firebase components' lazy set of provided values (outside code, not served).
package components;

import java.util.HashSet;
import java.util.Set;

public final class LazySet {
    public Set values;
    public final Set pending = new HashSet();
}
