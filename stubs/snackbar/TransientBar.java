// Stand-in for Material's BaseTransientBottomBar, its inset margins (outside code, not served).
package snackbar;

import android.view.View;
import android.view.ViewGroup;

public class TransientBar {
    public final View view;
    public int bottomInset, leftInset, rightInset;

    public TransientBar(View view) {
        this.view = view;
    }

    /**
     * Margins become the bare insets; Material also adds the bar's original margins.
     */
    public void updateMargins() {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.leftMargin = leftInset;
        params.rightMargin = rightInset;
        params.bottomMargin = bottomInset;
        view.requestLayout();
    }
}
