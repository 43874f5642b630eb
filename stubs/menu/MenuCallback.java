// Stand-in for the androidx MenuBuilder.Callback interface.
package menu;

import android.view.MenuItem;

public interface MenuCallback {
    boolean onMenuItemSelected(MenuModel menu, MenuItem item);

    void onMenuItemChange(MenuModel menu);
}
