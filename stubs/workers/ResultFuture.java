// Stand-in for a settable future of the worker library (outside code, not served).
package workers;

import java.util.concurrent.CompletableFuture;

public final class ResultFuture extends CompletableFuture<Object> {
    public void setResult(Object result) {
        complete(result);
    }

    public void setError(Exception error) {
        completeExceptionally(error);
    }
}
