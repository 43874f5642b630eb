package app.tasks;

import callbacks.ResultCallback;

import java.util.concurrent.ScheduledExecutorService;

import tokens.ErrorDispatch;

/**
 * A token request whose outcome is handed to its callback on its executor.
 */
public final class TokenRequestTask {

    public final ResultCallback callback;
    public final ScheduledExecutorService executor;

    public TokenRequestTask(ResultCallback callback, ScheduledExecutorService executor) {
        this.callback = callback;
        this.executor = executor;
    }

    /**
     * The result always reaches the callback through the executor, never on the calling thread.
     */
    public void complete(String token) {
        executor.execute(new ErrorDispatch(callback, token, 0));
    }
}
