// Stand-in for the Firebase Realtime Database node (outside code, not served).
package dbnode;

/** A value ready for the JSON tree and its priority node (value null: no priority). */
public class Node {
    public final Object value;
    public final Node priority;

    public Node(Object value, Node priority) {
        this.value = value;
        this.priority = priority;
    }
}
