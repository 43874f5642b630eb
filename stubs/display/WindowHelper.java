// Stand-in for androidx WindowCompat (decor fitting system windows, API 30+ path).
package display;

import android.view.Window;

public class WindowHelper {
    /**
     * Calls the API 30 method on any level; WindowCompat also handles older levels.
     */
    public static void setFitsSystemWindows(Window window, boolean fits) {
        window.setDecorFitsSystemWindows(fits);
    }
}
