/*
 * Draws a two-stroke check mark that can grow one stroke at a time. onBoundsChange scales three
 * corner points into the largest centred square. draw renders the first segment up to fraction
 * left and, once left reaches 1, the second segment up to fraction right. start runs a tumbleweed
 * sequence that moves left and then right from 0 to 1 through the Left and Right accessors. Stroke
 * color, width and round caps are set once in the constructor.
 */
package com.quanelio.ui.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.noties.tumbleweed.Timeline;
import ru.noties.tumbleweed.Tween;
import ru.noties.tumbleweed.TweenManager;
import ru.noties.tumbleweed.TweenType;
import ru.noties.tumbleweed.equations.Quad;

public class RunningCheckDrawable extends Drawable implements Animatable {

    /**
     * Corner points in a 72-unit square, stored as fractions so they can be scaled to any size.
     * For example, POINT_0 is (11/72, 33/72).
     */
    private static final PointF POINT_0 = new PointF(11f / 72f, 33f / 72f);
    private static final PointF POINT_1 = new PointF(28f / 72f, 50f / 72f);
    private static final PointF POINT_2 = new PointF(61f / 72f, 19f / 72f);

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Progress of the first and second stroke, each from 0 to 1. draw only reads right once left
     * has reached 1.
     */
    private float left;
    private float right;

    /**
     * Shift that centres the square drawing area inside non-square bounds.
     */
    private float xOffset;
    private float yOffset;

    private final PointF point0 = new PointF();
    private final PointF point1 = new PointF();
    private final PointF point2 = new PointF();

    /**
     * Scratch point reused for the moving stroke end, so draw does not allocate.
     */
    private final PointF buffer = new PointF();

    private final TweenManager tweenManager;

    public RunningCheckDrawable(
            @NonNull TweenManager tweenManager,
            @ColorInt int color,
            int strokeWidth) {
        this.tweenManager = tweenManager;
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setColor(color);
        this.paint.setStrokeWidth(strokeWidth);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Sets both progress values directly and redraws. For example, debug(1, .5) shows the first
     * stroke in full and half of the second.
     */
    void debug(float left, float right) {
        this.left = left;
        this.right = right;
        invalidateSelf();
    }

    @Override
    protected void onBoundsChange(@NonNull Rect bounds) {
        super.onBoundsChange(bounds);
        final int width = bounds.width();
        final int height = bounds.height();
        // Scales to the shorter side and centres on the longer one. With 144x100 bounds, size is
        // 100, xOffset is 22, yOffset is 0 and point0 becomes about (15.28, 45.83).
        final float size = Math.min(width, height);
        xOffset = (width - size) / 2F;
        yOffset = (height - size) / 2F;
        point0.set(POINT_0.x * size, POINT_0.y * size);
        point1.set(POINT_1.x * size, POINT_1.y * size);
        point2.set(POINT_2.x * size, POINT_2.y * size);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {

        final int saved = canvas.save();
        try {

            // Offsets are relative to the canvas origin, not bounds.left/top. The save/restore
            // around them keeps the translation from leaking to later drawing.
            if (xOffset != 0F || yOffset != 0F) {
                canvas.translate(xOffset, yOffset);
            }

            // Interpolates from point0 toward point1. At left = 0.5 the end sits halfway, so half
            // of the first stroke is drawn.
            if (left < 1F) {
                buffer.set(point0);
                buffer.offset(left * (point1.x - point0.x), left * (point1.y - point0.y));
                drawLine(canvas, point0, buffer);
            } else if (right < 1F) {
                drawLine(canvas, point0, point1);
                buffer.set(point1);
                buffer.offset(right * (point2.x - point1.x), right * (point2.y - point1.y));
                drawLine(canvas, point1, buffer);
            } else {
                drawLine(canvas, point0, point1);
                drawLine(canvas, point1, point2);
            }

        } finally {
            canvas.restoreToCount(saved);
        }
    }

    private void drawLine(@NonNull Canvas canvas, @NonNull PointF point0, @NonNull PointF point1) {
        canvas.drawLine(point0.x, point0.y, point1.x, point1.y, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        // ignore
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        // ignore
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }

    @Override
    public void start() {

        // killAll drops every tween held by the manager, including one from an earlier start,
        // before the progress values are reset to 0.
        tweenManager.killAll();

        left = 0F;
        right = 0F;

        // Left goes to 1 with Quad.IN, then Right goes to 1 with Quad.OUT, each over .25. The
        // fields only change as the manager is updated, and redraws depend on whoever drives it.
        Timeline.createSequence()
                .push(Tween.to(this, new Left(), .25F)
                        .target(new float[]{1F})
                        .ease(Quad.IN))
                .push(Tween.to(this, new Right(), .25F)
                        .target(new float[]{1F})
                        .ease(Quad.OUT))
                .start(tweenManager);
    }

    @Override
    public void stop() {
        // Cancels the tweens and jumps to the finished check mark.
        tweenManager.killAll();
        left = 1F;
        right = 1F;
    }

    @Override
    public boolean isRunning() {
        // Reports the manager's state, which covers any tween it holds, not just this drawable's.
        return tweenManager.isRunning();
    }

    /**
     * Tween accessor for the single left value. Its size of 1 matches the one-element target
     * arrays in start. Right mirrors it for the right field.
     */
    private static class Left implements TweenType<RunningCheckDrawable> {
        @Override
        public void getValues(@NonNull RunningCheckDrawable target, @NonNull float[] returnValues) {
            returnValues[0] = target.left;
        }

        @Override
        public void setValues(@NonNull RunningCheckDrawable target, @NonNull float[] newValues) {
            target.left = newValues[0];
        }

        @Override
        public int getValuesSize() {
            return 1;
        }
    }

    private static class Right implements TweenType<RunningCheckDrawable> {
        @Override
        public void getValues(@NonNull RunningCheckDrawable target, @NonNull float[] returnValues) {
            returnValues[0] = target.right;
        }

        @Override
        public void setValues(@NonNull RunningCheckDrawable target, @NonNull float[] newValues) {
            target.right = newValues[0];
        }

        @Override
        public int getValuesSize() {
            return 1;
        }
    }
}
