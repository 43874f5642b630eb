// Stand-in for the Firebase Realtime Database child key (outside code, not served).
package dbnode;

public class Key {
    public final String name;

    public Key(String name) {
        this.name = name;
    }
}
