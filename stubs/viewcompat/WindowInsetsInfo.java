// Stand-in for androidx.core's WindowInsetsCompat (outside code, not served).
package viewcompat;

import android.view.WindowInsets;

public class WindowInsetsInfo {
    public final WindowInsets insets;

    public WindowInsetsInfo(WindowInsets insets) {
        this.insets = insets;
    }

    public int getBottomInset() {
        return insets.getSystemWindowInsetBottom();
    }

    public int getLeftInset() {
        return insets.getSystemWindowInsetLeft();
    }

    public int getRightInset() {
        return insets.getSystemWindowInsetRight();
    }
}
