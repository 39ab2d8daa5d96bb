/*
 * Builds a row of equal-width tabs from a list of items and keeps one index as the selection.
 * setItems rebuilds every child view and a parallel list of Tab objects, and resets the selection
 * to -1 so that no tab is highlighted. Each tab's click listener captures its own position and
 * calls setSelectedItem with notify on. setSelectedItem repaints every Tab by comparing its index
 * with the new position, then passes the previous index and the chosen Item to the listener. Call
 * setItems before setSelectedItem, because the listener reads the item by position.
 */
package com.quanelio.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.quanelio.R;
import com.quanelio.ui.font.FontStyle;
import com.quanelio.ui.utils.ContextUtils;
import com.quanelio.ui.utils.Dimens;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's tab bar: one tab (icon over title) per item, the selected one in the accent color.
 * A click on a tab selects it and notifies the listener (also when it is already selected).
 */
public class BottomBar extends LinearLayout {

    /**
     * Only tag is exposed; the enclosing class reads icon and title directly when it builds a
     * tab's views.
     */
    public static class Item {

        private final String tag;
        private final int icon;
        private final String title;

        public Item(@NonNull String tag, @DrawableRes int icon, @NonNull String title) {
            this.tag = tag;
            this.icon = icon;
            this.title = title;
        }

        @NonNull
        public String tag() {
            return tag;
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int positionPrev, @NonNull Item item);
    }

    /**
     * items and tabs run in parallel: an item's index is also the index of its Tab and of its
     * child view, and setSelectedItem relies on that.
     */
    private final List<Item> items = new ArrayList<>();
    private final List<Tab> tabs = new ArrayList<>();

    private int selectedColor;
    private int normalColor;

    /**
     * -1 means nothing is selected, and it is the positionPrev the listener receives for the first
     * selection after setItems.
     */
    private int selected = -1;

    private OnItemSelectedListener onItemSelectedListener;

    public BottomBar(Context context) {
        super(context);
        init(context);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        // Both colors are resolved once at construction, and Tab.render reads them on every
        // repaint.
        selectedColor = ContextUtils.getColor(context, R.color.ocean);
        normalColor = ContextUtils.getColor(context, R.color.grey_50);
    }

    public void setItems(@NonNull List<Item> items) {

        // Copying into the field means later changes to the caller's list do not change what the
        // bar holds.
        this.items.clear();
        this.items.addAll(items);

        removeAllViews();
        tabs.clear();
        // Reset because the old position no longer points at any tab once the views are rebuilt.
        selected = -1;

        final Context context = getContext();
        final int padding = Dimens.toPixels(6);
        final int iconSide = Dimens.toPixels(24);

        for (int i = 0, size = items.size(); i < size; i++) {

            final Item item = items.get(i);

            final LinearLayout tabView = new LinearLayout(context);
            tabView.setOrientation(VERTICAL);
            tabView.setGravity(Gravity.CENTER);
            tabView.setPadding(0, padding, 0, padding);

            final IconView iconView = new IconView(context);
            iconView.setImageResource(item.icon);
            tabView.addView(iconView, new LayoutParams(iconSide, iconSide));

            final Label titleView = new Label(context);
            titleView.setFontStyle(FontStyle.MEDIUM);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            titleView.setGravity(Gravity.CENTER_HORIZONTAL);
            titleView.setSingleLine();
            titleView.setText(item.title);
            tabView.addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

            // Each lambda captures its own index: clicking the third tab calls setSelectedItem(2,
            // true), even if it is already selected.
            final int position = i;
            tabView.setOnClickListener(v -> setSelectedItem(position, true));

            // Zero width with weight 1 splits the bar's width equally, so with three items each
            // tab gets a third.
            addView(tabView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1F));

            final Tab tab = new Tab(iconView, titleView);
            // Every new tab starts in the normal color until a selection is made.
            tab.render(false);
            tabs.add(tab);
        }
    }

    public void onItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    /**
     * With notify on, position must lie within the items, or items.get throws. With notify off, an
     * out-of-range value just leaves every tab in the normal color.
     */
    public void setSelectedItem(int position, boolean notify) {

        final int previous = selected;
        selected = position;

        for (int i = 0, size = tabs.size(); i < size; i++) {
            tabs.get(i).render(i == position);
        }

        // Passing notify as false restores a selection without calling back.
        if (notify && onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(previous, items.get(position));
        }
    }

    private class Tab {

        final IconView iconView;
        final Label titleView;

        Tab(IconView iconView, Label titleView) {
            this.iconView = iconView;
            this.titleView = titleView;
        }

        /**
         * The icon tint and the title text share one color, so a tab changes state as a unit.
         */
        void render(boolean isSelected) {
            final int color = isSelected ? selectedColor : normalColor;
            iconView.setColor(color);
            titleView.setTextColor(color);
        }
    }
}
