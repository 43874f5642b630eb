// Stand-in for the Firebase Realtime Database sync-tree path (outside code, not served).
package sync;

import dbcore.Path;

public class NodePath extends Path {
    public NodePath(String path) {
        super(path);
    }
}
