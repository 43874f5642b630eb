// Stand-in for androidx HandlerCompat (outside code, not served).
package handlers;

import android.os.Handler;
import android.os.Looper;

public final class HandlerUtils {
    public static Handler createAsync(Looper looper) {
        // Calls the API 28 method directly; HandlerCompat also works on older levels.
        return Handler.createAsync(looper);
    }
}
