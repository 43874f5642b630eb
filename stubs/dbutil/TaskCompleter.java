// Stand-in for the Firebase Realtime Database completion listener (outside code, not served).
package dbutil;

import com.google.android.gms.tasks.TaskCompletionSource;

public class TaskCompleter {
    public final TaskCompletionSource source;

    public TaskCompleter(TaskCompletionSource source) {
        this.source = source;
    }

    /** error null: the write is done. */
    public void onComplete(Exception error) {
        if (error == null) {
            source.setResult(null);
        } else {
            source.setException(error);
        }
    }
}
