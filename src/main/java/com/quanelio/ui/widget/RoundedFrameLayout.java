/*
 * A FrameLayout whose children are clipped to a rounded rectangle the size of the view, with the
 * radius taken from an attribute or the radius setter. Only dispatchDraw is clipped, so the
 * layout's own background is drawn without the rounding.
 */
package com.quanelio.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.quanelio.R;

public class RoundedFrameLayout extends FrameLayout {

    private int radius;

    private final RectF rectF = new RectF();
    private final Path path = new Path();

    public RoundedFrameLayout(Context context) {
        super(context);
        init(context, null);
    }

    public RoundedFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedFrameLayout);
            try {
                radius = a.getDimensionPixelSize(0, 0);
            } finally {
                a.recycle();
            }
        }
    }

    public int radius() {
        return radius;
    }

    public void radius(int radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {

        // Save and restore keep the clip from affecting anything drawn on the canvas after the
        // children.
        final int count = canvas.save();
        try {
            clip(canvas);
            super.dispatchDraw(canvas);
        } finally {
            canvas.restoreToCount(count);
        }
    }

    private void clip(Canvas canvas) {

        // Rebuilt on every draw so the clip follows the current size, and rewind reuses the path's
        // storage. A radius of 0 gives a plain rectangular clip.
        rectF.set(0F, 0F, getWidth(), getHeight());

        path.rewind();
        path.addRoundRect(rectF, radius, radius, Path.Direction.CCW);

        canvas.clipPath(path);
    }
}
