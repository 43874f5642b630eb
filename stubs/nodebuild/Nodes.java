// Stand-in for the Firebase Realtime Database node builder (outside code, not served).
package nodebuild;

import org.json.JSONObject;

import dbnode.Node;

public class Nodes {
    /** Maps become JSONObjects and lists JSONArrays; strings, numbers and booleans stay. */
    public static Node fromValue(Object value, Node priority) {
        return new Node(JSONObject.wrap(value), priority);
    }
}
