// Stand-in for Material's NavigationView (header from the first XML child, menu shown as rows).
package com.google.android.material.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.holder.TypedHolder;

import menu.MenuCallback;
import menu.MenuModel;

import navigationview.ItemSelectedListener;

public class NavigationView extends FrameLayout implements MenuCallback, View.OnClickListener {
    /** The menu presenter: b holds the header, items one row per visible menu item. */
    public static final class Presenter {
        public LinearLayout b, items;
    }

    public final Presenter w = new Presenter();
    public ItemSelectedListener x;
    private final MenuModel menu;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.addView(w.b = new LinearLayout(context));
        list.addView(w.items = new LinearLayout(context));
        w.b.setOrientation(LinearLayout.VERTICAL);
        w.items.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        addView(scroll);
        menu = new MenuModel(context);
        menu.callback = this;
    }

    /** Children given in XML are moved into the header container. */
    @Override
    protected void onFinishInflate() {
        // Material takes its header from app:headerLayout or inflateHeaderView instead; here child
        // 0 is the scroll view, so each later child is moved.
        super.onFinishInflate();
        while (getChildCount() > 1) {
            View child = getChildAt(1);
            removeViewAt(1);
            w.b.addView(child);
        }
    }

    public MenuModel getMenu() {
        return menu;
    }

    public void setNavigationItemSelectedListener(ItemSelectedListener listener) {
        x = listener;
    }

    public void setCheckedItem(MenuItem item) {
        item.setChecked(true);
    }

    @Override
    public boolean onMenuItemSelected(MenuModel menu, MenuItem item) {
        return new TypedHolder(this, 1).onMenuItemSelected(menu, item);
    }

    @Override
    public void onMenuItemChange(MenuModel menu) {
        // Rebuilds plain text rows for visible items, shaded when checked; unlike Material, no
        // icons, groups or dividers are drawn.
        w.items.removeAllViews();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (!item.isVisible()) continue;
            TextView row = new TextView(getContext());
            row.setText(item.getTitle());
            row.setTextSize(18f);
            row.setPadding(32, 24, 32, 24);
            row.setBackgroundColor(item.isChecked() ? 0x22000000 : 0);
            row.setTag(item);
            row.setOnClickListener(this);
            w.items.addView(row);
        }
    }

    @Override
    public void onClick(View row) {
        onMenuItemSelected(menu, (MenuItem) row.getTag());
    }
}
