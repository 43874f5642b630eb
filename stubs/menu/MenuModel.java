// Stand-in for the Material navigation menu (a framework MenuBuilder that reports its changes).
package menu;

import android.content.Context;

import com.android.internal.view.menu.MenuBuilder;

public class MenuModel extends MenuBuilder {
    public MenuCallback callback;

    public MenuModel(Context context) {
        super(context);
    }

    /** Every add, remove, clear or check ends here; the callback redraws what shows the menu. */
    @Override
    public void onItemsChanged(boolean structureChanged) {
        super.onItemsChanged(structureChanged);
        if (callback != null) callback.onMenuItemChange(this);
    }
}
