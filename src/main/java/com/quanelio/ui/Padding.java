/*
 * Immutable insets that can only be built through the factories. applyTo moves each edge of a rect
 * outward by its own amount.
 */
package com.quanelio.ui;

import android.graphics.Rect;

/**
 * Space added around a rect (a highlighted view's bounds grow by it on every side).
 */
public class Padding {

    public static Padding all(int padding) {
        return new Padding(padding, padding, padding, padding);
    }

    public static Padding empty() {
        return new Padding(0, 0, 0, 0);
    }

    /**
     * With all(4), the rect (10,10,50,50) becomes (6,6,54,54), and negative values shrink the rect
     * instead. A null padding leaves the rect unchanged.
     */
    public static void applyTo(Padding padding, Rect rect) {
        if (padding == null) {
            return;
        }
        rect.set(
                rect.left - padding.left,
                rect.top - padding.top,
                rect.right + padding.right,
                rect.bottom + padding.bottom
        );
    }

    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    private Padding(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
