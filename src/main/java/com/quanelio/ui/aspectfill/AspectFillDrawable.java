/*
 * Draws a child drawable scaled to fit its own bounds with the aspect ratio kept, and centered.
 * recalculate resizes the child through AspectFill.calculate and stores the centering offsets, and
 * draw shifts the canvas by them. Any change of child or bounds reruns recalculate, and drawing
 * stays off until both sets of bounds are non-empty.
 */
package com.quanelio.ui.aspectfill;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.quanelio.ui.drawable.AbsDrawable;
import com.quanelio.ui.utils.DrawableUtils;

public class AspectFillDrawable extends AbsDrawable {

    private Drawable drawable;
    private boolean drawingEnabled;
    private float translationX;
    private float translationY;

    public AspectFillDrawable() {

    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        // A child with empty bounds is first passed to DrawableUtils.intrinsicBounds, because
        // recalculate draws nothing while the child bounds are empty.
        if (drawable != null && drawable.getBounds().isEmpty()) {
            DrawableUtils.intrinsicBounds(drawable);
        }
        recalculate();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        recalculate();
    }

    private void recalculate() {

        final Drawable drawable = this.drawable;
        if (drawable == null) {
            drawingEnabled = false;
            invalidateSelf();
            return;
        }

        final Rect bounds = getBounds();
        final Rect innerBounds = drawable.getBounds();

        if (bounds.isEmpty() || innerBounds.isEmpty()) {
            drawingEnabled = false;
            invalidateSelf();
            return;
        }

        final int boundsWidth = bounds.width();
        final int boundsHeight = bounds.height();

        final AspectFill.Dimensions out = AspectFill.calculate(
                new AspectFill.Dimensions(boundsWidth, boundsHeight),
                new AspectFill.Dimensions(innerBounds.width(), innerBounds.height())
        );

        // E.g. own bounds 200x100 and a 50x50 child give 100x100, so the child is shifted by 50
        // horizontally and 0 vertically.
        translationX = (boundsWidth - out.width) / 2F;
        translationY = (boundsHeight - out.height) / 2F;

        // The child is placed at the origin, and the canvas translation in draw does the
        // centering.
        drawable.setBounds(0, 0, out.width, out.height);

        // enable draw
        drawingEnabled = true;

        // force invalidate
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {

        final Drawable drawable = this.drawable;
        if (drawable == null) {
            return;
        }

        if (!drawingEnabled) {
            return;
        }

        final int save = canvas.save();
        try {
            // we will translate a canvas
            canvas.translate(translationX, translationY);

            drawable.draw(canvas);

        } finally {
            canvas.restoreToCount(save);
        }
    }
}
