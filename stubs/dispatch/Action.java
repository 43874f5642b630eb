// Stand-in for the Firebase Realtime Database run-loop action (outside code, not served).
package dispatch;

import database.DbReference;
import dbnode.Node;
import dbutil.TaskPair;

public class Action implements Runnable {
    public final DbReference ref;
    public final Node node;
    public final TaskPair pair;
    public final int kind;

    public Action(DbReference ref, Node node, TaskPair pair, int kind) {
        this.ref = ref;
        this.node = node;
        this.pair = pair;
        this.kind = kind;
    }

    /** Kind 17, the only one scheduled: sets the node at the reference and completes the task. */
    @Override
    public void run() {
        if (kind != 17) throw new IllegalStateException("Unknown action kind " + kind);
        try {
            ref.repo.setValue(ref.path, node.value);
            pair.completer.onComplete(null);
        } catch (Exception e) {
            pair.completer.onComplete(e);
        }
    }
}
