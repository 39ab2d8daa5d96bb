/*
 * Draws another drawable centered inside this one's bounds by shifting the canvas by half the size
 * difference; setWrapped supplies that drawable and gives it bounds when it has none, and draw
 * returns early while nothing is wrapped.
 */
package com.quanelio.ui.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.quanelio.ui.utils.DrawableUtils;

public class CenterInsideDrawable extends Drawable {

    private Drawable wrapped;

    @Override
    public void draw(Canvas canvas) {

        if (wrapped == null) return;

        final Rect bounds = getBounds();
        final Rect wrapBounds = wrapped.getBounds();

        // Half the leftover space on each axis: bounds of 100x60 and a wrapped size of 40x20 give
        // a shift of 30 and 20, and a larger wrapped drawable gives a negative shift.
        final float deltaX = (bounds.width() - wrapBounds.width()) / 2F;
        final float deltaY = (bounds.height() - wrapBounds.height()) / 2F;

        final int c = canvas.save();
        try {

            canvas.translate(deltaX, deltaY);

            wrapped.draw(canvas);

        } finally {
            canvas.restoreToCount(c);
        }
    }

    public Drawable wrapped() {
        return wrapped;
    }

    public void setWrapped(Drawable wrapped) {
        this.wrapped = wrapped;
        if (this.wrapped != null && this.wrapped.getBounds().isEmpty()) {
            DrawableUtils.intrinsicBounds(this.wrapped);
        }
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }
}
