// Stand-in for AppCompat's AppCompatDelegateImpl, its action-menu part (outside code, not served).
package compat;

import android.view.Window;
import menu.MenuModel;

public class DelegateImpl {
    public final Window window;

    public DelegateImpl(Window window) {
        this.window = window;
    }

    // Tells the window's callback that the action bar's menu (feature 108) has closed.
    public void closeActionMenu(MenuModel menu) {
        Window.Callback callback = window.getCallback();
        if (callback != null) callback.onPanelClosed(108, menu);
    }
}
