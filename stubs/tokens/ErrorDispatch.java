// Stand-in for the Firebase Auth callback dispatch: kind 1 reports an error, other kinds a token (outside code, not served).
package tokens;

import callbacks.ResultCallback;

public final class ErrorDispatch implements Runnable {
    final ResultCallback callback;
    final String value;
    final int kind;

    public ErrorDispatch(ResultCallback callback, String value, int kind) {
        this.callback = callback;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) callback.onError(value);
        else callback.onResult(value);
    }
}
