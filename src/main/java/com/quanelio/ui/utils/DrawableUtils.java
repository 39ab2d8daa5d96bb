package com.quanelio.ui.utils;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;

public abstract class DrawableUtils {

    /**
     * Sets the bounds of the drawable to its intrinsic size.
     */
    public static void intrinsicBounds(Drawable drawable) {
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    /**
     * Tints the drawable (a mutated copy, so other users of the same resource keep their color).
     */
    public static Drawable setColor(Drawable drawable, @ColorInt int color) {
        final Drawable mutated = drawable.mutate();
        mutated.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        return mutated;
    }

    private DrawableUtils() {
        // noop
    }
}
