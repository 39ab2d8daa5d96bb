// Stands in for Tumbleweed (ru.noties.tumbleweed.android), which no registry serves: only what the app calls.
package ru.noties.tumbleweed.android.utils;

import android.graphics.Point;
import android.view.View;
import android.view.ViewParent;

public abstract class ViewUtils {

    /**
     * Writes into {@code out} the position of {@code child} inside {@code parent} (one of its
     * ancestors), summing the layout positions of the views in between.
     */
    public static void relativeTo(View parent, View child, Point out) {
        int x = 0;
        int y = 0;
        View view = child;
        while (view != null && view != parent) {
            x += view.getLeft();
            y += view.getTop();
            final ViewParent viewParent = view.getParent();
            view = viewParent instanceof View ? (View) viewParent : null;
        }
        out.set(x, y);
    }

    private ViewUtils() {
    }
}
