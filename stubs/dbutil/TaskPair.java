// Stand-in for the Firebase Realtime Database task and listener pair (outside code, not served).
package dbutil;

import com.google.android.gms.tasks.Task;

public class TaskPair {
    public final Task task;
    public final TaskCompleter completer;

    public TaskPair(Task task, TaskCompleter completer) {
        this.task = task;
        this.completer = completer;
    }
}
