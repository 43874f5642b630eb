// Stand-in for a serial executor that starts the next task when one ends (outside code, not served).
package threading;

import app.tasks.DelayedAction;
import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class Pacer implements Executor {
    final Executor executor;
    final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    Runnable active;

    public Pacer(Executor executor) {
        this.executor = executor;
    }

    @Override
    public synchronized void execute(Runnable task) {
        tasks.add(new DelayedAction(this, task, 1));
        if (active == null) next();
    }

    public synchronized void next() {
        active = tasks.poll();
        if (active != null) executor.execute(active);
    }
}
