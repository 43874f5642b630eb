// Stand-in for androidx.core's OnApplyWindowInsetsListener (outside code, not served).
package viewcompat;

import android.view.View;

public interface InsetsListener {
    WindowInsetsInfo onApplyWindowInsets(View view, WindowInsetsInfo insets);
}
