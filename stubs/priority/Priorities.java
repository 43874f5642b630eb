// Stand-in for the Firebase Realtime Database priority parser (outside code, not served).
package priority;

import database.WriteLocationException;
import dbcore.Path;
import dbnode.Node;

public class Priorities {
    /** A priority is a string, a number, or none (null). */
    public static Node forPath(Path path, Object value) {
        if (value != null && !(value instanceof String) && !(value instanceof Number)) {
            throw new WriteLocationException("Path '" + path + "' contains invalid priority: must be a string or a number");
        }
        return new Node(value, null);
    }
}
