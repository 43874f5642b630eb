// Stand-in for the Firebase components' component factory (outside code, not served).
package components;

import core.Registry;

public interface Factory {
    Object create(Registry registry);
}
