// Stand-in for Material's BaseTransientBottomBar (a message bar at the bottom of a parent frame).
package bar;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;

import queue.BarManager;

public class MessageBar {
    /** Theme attributes whose presence picks the alternate content layout. */
    public static final int[] THEME_ATTRS = {android.R.attr.buttonStyle, android.R.attr.textViewStyle};

    /** The bar's frame; it is also the manager's callback, so the parent keeps it alive while shown. */
    static final class BarView extends FrameLayout implements BarCallback {
        final ViewGroup parent;

        BarView(Context context, ViewGroup parent) {
            super(context);
            this.parent = parent;
        }

        @Override
        public void show() {
            parent.addView(this, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
            BarManager.getInstance().onShown(this);
        }

        @Override
        public void dismiss(int event) {
            parent.removeView(this);
            BarManager.getInstance().onDismissed(this);
        }
    }

    public final ViewGroup view;
    public final BarCallback callback;
    public final AccessibilityManager accessibilityManager;
    /** 0 long, -1 short, -2 until dismissed, else milliseconds. */
    public int duration;

    /** contentCallback animates the content in Material; this bar shows and hides without animation. */
    public MessageBar(Context context, ViewGroup parent, View content, View contentCallback) {
        // A null parent is accepted here; Material throws IllegalArgumentException for it.
        BarView bar = new BarView(context, parent);
        bar.addView(content);
        view = bar;
        callback = bar;
        accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
    }
}
