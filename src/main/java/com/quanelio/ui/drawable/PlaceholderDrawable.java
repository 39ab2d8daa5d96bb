/*
 * Draws an icon centered in its bounds over an optional solid background, which can have square
 * corners, rounded corners or a circular shape. The create factories load the icon, tinting it
 * when an icon color is given, and resolve the background color. A zero background color leaves
 * paint and rectF null, so no background is drawn.
 */
package com.quanelio.ui.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.quanelio.ui.utils.ContextUtils;
import com.quanelio.ui.utils.DrawableUtils;

public class PlaceholderDrawable extends Drawable {

    public static PlaceholderDrawable create(Context context, int resId, int iconColorResId) {
        return create(context, resId, iconColorResId, 0);
    }

    public static PlaceholderDrawable create(Context context, int resId, int iconColorResId, int bgColorResId) {

        // A zero icon color resource loads the drawable untinted.
        final Drawable icon = iconColorResId != 0
                ? DrawableUtils.setColor(ContextUtils.getDrawable(context, resId), ContextUtils.getColor(context, iconColorResId))
                : ContextUtils.getDrawable(context, resId);

        final int bgColor = 0 != bgColorResId
                ? ContextUtils.getColor(context, bgColorResId)
                : 0;

        return new PlaceholderDrawable(bgColor, icon);
    }

    private final Drawable icon;
    private final Paint paint;

    private final RectF rectF;

    private float radius;
    private boolean isCircle;

    private float left;
    private float top;

    public PlaceholderDrawable(int backgroundColor, Drawable icon) {

        this.icon = icon;
        // An icon without bounds gets its intrinsic size, so the centering in onBoundsChange has a
        // width and height to work with.
        if (this.icon.getBounds().isEmpty()) {
            final int w = this.icon.getIntrinsicWidth();
            final int h = this.icon.getIntrinsicHeight();
            this.icon.setBounds(0, 0, w, h);
        }

        if (backgroundColor == 0) {
            this.paint = null;
            this.rectF = null;
        } else {
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setColor(backgroundColor);
            this.rectF = new RectF();
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        Rect rect = icon.getBounds();
        // Offsets are relative to the canvas origin: bounds of 100x100 and a 24x24 icon give
        // 38,38.
        left = (bounds.width() - rect.width()) / 2F;
        top = (bounds.height() - rect.height()) / 2F;

        if (rectF != null) rectF.set(bounds);
    }

    @Override
    public void draw(Canvas canvas) {

        final int c = canvas.save();
        try {

            if (paint != null && rectF != null) {
                // Circle mode overrides radius with half the width, such as 40 for bounds 80 px
                // wide; a radius of zero or less draws a plain rectangle.
                final float radius = isCircle ? rectF.width() / 2F : this.radius;
                if (radius > 0F) {
                    canvas.drawRoundRect(rectF, radius, radius, paint);
                } else {
                    canvas.drawRect(getBounds(), paint);
                }
            }

            canvas.translate(left, top);
            icon.draw(canvas);

        } finally {
            canvas.restoreToCount(c);
        }
    }

    public float radius() {
        return radius;
    }

    public void radius(float radius) {
        this.radius = radius;
        // Radius only affects the background, so a redraw is requested only when a background
        // exists.
        if (paint != null) invalidateSelf();
    }

    public boolean circle() {
        return isCircle;
    }

    public void circle(boolean isCircle) {
        this.isCircle = isCircle;
        // Requests a redraw whether or not a background exists.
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
        return PixelFormat.TRANSLUCENT;
    }
}
