/*
 * Draws a legend dot: a filled circle in one colour and an outline ring in another, centred in the
 * bounds. onBoundsChange works out the largest square that fits and the offsets that centre it.
 * draw translates by those offsets, then paints the fill and then the stroke, each only when its
 * colour is non-zero. A fully transparent (0) colour therefore turns that layer off.
 */
package com.quanelio.app.delivery.ui.main;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;

@Deprecated
class CalendarLegendDrawable extends Drawable {

    public static CalendarLegendDrawable circle(
            @ColorInt int solidColor, @ColorInt int strokeColor) {
        return new CalendarLegendDrawable(solidColor, strokeColor);
    }

    /**
     * Outline thickness in density-independent pixels. draw scales it by the system display
     * density, e.g. 0.8 × 2.0 = 1.6 px.
     */
    private static final float STROKE_DIP = 0.8F;

    /**
     * A square at the origin, sized to the diameter. draw shrinks it for the stroke and then grows
     * it back, so it must be full size again when each draw ends.
     */
    private final RectF rectF = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final int solidColor;
    private final int strokeColor;

    /**
     * Offsets that centre the square inside the bounds. They are set in onBoundsChange and stay 0
     * until bounds are first set.
     */
    private float left;
    private float top;

    CalendarLegendDrawable(@ColorInt int solidColor, int strokeColor) {
        this.solidColor = solidColor;
        this.strokeColor = strokeColor;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        final int width = bounds.width();
        final int height = bounds.height();
        // e.g. bounds of 36×24 give a diameter of 24, left = (36 − 24) / 2 = 6 and top = 0, so the
        // circle is centred horizontally.
        final int diameter = Math.min(bounds.width(), bounds.height());
        rectF.set(0, 0, diameter, diameter);
        left = (width - diameter) / 2F;
        top = (height - diameter) / 2F;
    }

    @Override
    public void draw(Canvas canvas) {
        final int saveCount = canvas.save();
        try {

            // rectF sits at the origin, so this translation moves it into the bounds. The save and
            // restore pair undoes the translation for the caller's canvas.
            canvas.translate(left, top);

            // solid color
            if (solidColor != 0) {

                final float radius = rectF.width() / 2F;

                paint.setStyle(Paint.Style.FILL);
                paint.setColor(solidColor);
                // A round rect whose corner radius is half its side is a full circle.
                canvas.drawRoundRect(rectF, radius, radius, paint);
            }

            // stroke
            if (strokeColor != 0) {

                final Resources resources = Resources.getSystem();
                final float strokePx = STROKE_DIP * resources.getDisplayMetrics().density;
                final float dx = strokePx / 2F;
                // A stroke is centred on its path. Insetting by half the width keeps the ring
                // inside the square, e.g. 1.6 px gives 0.8 px per side.
                rectF.inset(dx, dx);

                paint.setColor(strokeColor);
                paint.setStrokeWidth(strokePx);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeCap(Paint.Cap.ROUND);

                final float radius = rectF.width() / 2F;

                canvas.drawCircle(rectF.centerX(), rectF.centerY(), radius, paint);

                // Undoes the inset so the next draw starts from the full square.
                rectF.inset(-dx, -dx);
            }

        } finally {
            canvas.restoreToCount(saveCount);
        }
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
