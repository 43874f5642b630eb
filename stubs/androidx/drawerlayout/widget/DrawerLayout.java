// Stand-in for androidx DrawerLayout: the child with a layout_gravity is the drawer, shown or hidden.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Drawers start closed. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        o(false);
    }

    /** The drawer laid out at that edge (Gravity.START for the start edge), or null. */
    public View d(int gravity) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only an exact match counts here; androidx also resolves START and LEFT by layout
            // direction.
            if (((LayoutParams) child.getLayoutParams()).gravity == gravity) return child;
        }
        return null;
    }

    public static boolean k(View drawer) {
        return drawer.getVisibility() == VISIBLE;
    }

    /** Opens or closes the start drawer, which is drawn over the content. */
    public void o(boolean open) {
        View drawer = d(Gravity.START);
        if (drawer != null) drawer.setVisibility(open ? VISIBLE : GONE);
    }
}
