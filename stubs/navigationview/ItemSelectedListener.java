// Stand-in for Material's NavigationView.OnNavigationItemSelectedListener.
package navigationview;

import android.view.MenuItem;

public interface ItemSelectedListener {
    void onMenuItemSelected(MenuItem item);
}
