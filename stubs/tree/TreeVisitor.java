// Stand-in for the Firebase Realtime Database tree visitor (outside code, not served).
package tree;

import sync.NodePath;

public interface TreeVisitor {
    Object onTransaction(NodePath path, Object node, Object accumulator);
}
