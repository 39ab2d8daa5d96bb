/*
 * Fills its bounds with two colored shapes rising from the bottom corners. Each shape has a
 * straight edge up the side to mid-height and a quadratic curve down to the bottom edge.
 * onBoundsChange rebuilds both paths. draw paints an optional background, then the right shape,
 * then the left shape over it. When animate is on, the first draw offsets the shapes to either
 * side and starts a tween that moves both offsets to zero through the Animate type.
 */
package com.quanelio.ui.drawable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.quanelio.R;

import ru.noties.tumbleweed.Tween;
import ru.noties.tumbleweed.TweenType;
import ru.noties.tumbleweed.android.DrawableTweenManager;

public class LogoBackgroundDrawable extends Drawable {

    /**
     * Fraction of the width each shape spans along the bottom edge, and also the distance each
     * shape slides in from when animating.
     */
    private static final float WIDTH_RATIO = 0.85F;

    public static LogoBackgroundDrawable create(Context context) {
        final Resources resources = context.getResources();
        return new LogoBackgroundDrawable(0
                , resources.getColor(R.color.logo_left_circle)
                , resources.getColor(R.color.logo_right_circle)
        );
    }

    private final int background;
    private final int leftColor;
    private final int rightColor;
    private final Path leftPath = new Path();
    private final Path rightPath = new Path();
    private final Paint paint;

    private float leftTranslationX;
    private float rightTranslationX;
    private boolean animationStarted;

    /**
     * Scratch points reused by both path builders, so each builder sets them before use.
     */
    private final Point p1 = new Point();
    private final Point p2 = new Point();

    private boolean animate;
    private float duration;

    public LogoBackgroundDrawable(int background, int leftColor, int rightColor) {
        this.background = background;
        this.leftColor = leftColor;
        this.rightColor = rightColor;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        initLeftPath(bounds);
        initRightPath(bounds);
    }

    private void initLeftPath(Rect bounds) {

        leftPath.reset();

        // The path runs from the bottom-left corner up to the left edge's midpoint, then curves to
        // a point 85% of the way across the bottom; bounds of 0,0,200,100 give p1 (0,50) and p2
        // (170,100).
        p1.set(
                bounds.left,
                bounds.bottom - bounds.height() / 2
        );

        p2.set(
                (int) (bounds.left + bounds.width() * WIDTH_RATIO + 0.5F),
                bounds.bottom
        );

        leftPath.moveTo(
                bounds.left,
                bounds.bottom
        );

        leftPath.lineTo(p1.x, p1.y);
        // The midpoint sums are halved as integers before scaling, so the example gives a control
        // point of (106.25, 56.25), which pulls the curve up and to the right.
        leftPath.quadTo(
                (p1.x + p2.x) / 2 * 1.25F,
                (p1.y + p2.y) / 2 * 0.75F,
                p2.x, p2.y
        );

        leftPath.close();
    }

    private void initRightPath(Rect bounds) {

        rightPath.reset();

        p1.set(
                bounds.right,
                bounds.bottom - bounds.height() / 2
        );

        // Mirror of the left shape: with bounds of 0,0,200,100, p1 is (200,50), p2 is (30,100) and
        // the control point is (86.25, 56.25).
        p2.set(
                bounds.right - (int) (bounds.width() * WIDTH_RATIO + 0.5F),
                bounds.bottom
        );

        rightPath.moveTo(bounds.right, bounds.bottom);
        rightPath.lineTo(p1.x, p1.y);
        rightPath.quadTo(
                (p1.x + p2.x) / 2 * 0.75F,
                (p1.y + p2.y) / 2 * 0.75F,
                p2.x, p2.y
        );

        rightPath.close();
    }

    @Override
    public void draw(Canvas canvas) {

        final Rect bounds = getBounds();
        // Empty bounds leave nothing to draw, and also keep the tween from starting before the
        // shapes have a size.
        if (bounds.isEmpty()) return;

        final int c = canvas.save();
        try {

            if (background != 0) {
                paint.setColor(background);
                canvas.drawRect(bounds, paint);
            }

            // on first draw both shapes start off-screen and slide into place
            if (animate && !animationStarted) {

                // A 200 px width starts the left shape at -170 and the right shape at +170;
                // animationStarted keeps this setup from running on later draws.
                final float translationX = bounds.width() * WIDTH_RATIO;
                this.leftTranslationX = -translationX;
                this.rightTranslationX = translationX;

                // A tween manager created for this drawable moves both offsets to 0 over duration.
                Tween.to(this, Animate.I, duration)
                        .target(0F, 0F)
                        .start(DrawableTweenManager.create(this));

                animationStarted = true;
            }

            // Order matters: the left shape is painted after the right one, so it covers it where
            // they overlap.
            drawPath(canvas, rightTranslationX, rightPath, rightColor);
            drawPath(canvas, leftTranslationX, leftPath, leftColor);

        } finally {
            canvas.restoreToCount(c);
        }
    }

    private void drawPath(Canvas canvas, float translationX, Path path, int color) {

        // The canvas is saved only when animating; -1 marks that nothing needs restoring, since
        // save counts are never negative.
        final int bottom = animate
                ? canvas.save()
                : -1;

        try {

            if (animate) {
                canvas.translate(translationX, 0F);
            }

            paint.setColor(color);
            canvas.drawPath(path, paint);

        } finally {

            if (bottom != -1) {
                canvas.restoreToCount(bottom);
            }
        }
    }

    /**
     * With animate true, the slide-in starts at the next non-empty draw and runs only once for
     * each drawable.
     */
    public void animate(boolean animate, float duration) {
        this.animate = animate;
        this.duration = duration;
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        // The top byte of the background color is its alpha, so only a fully opaque background
        // reports OPAQUE; the 0 used by create reports TRANSLUCENT.
        return (background >>> 24) == 0xFF
                ? PixelFormat.OPAQUE
                : PixelFormat.TRANSLUCENT;
    }

    /**
     * Exposes the two offsets to the tween library as value 0 for the left shape and value 1 for
     * the right shape.
     */
    private static class Animate implements TweenType<LogoBackgroundDrawable> {

        static final Animate I = new Animate();

        @Override
        public void getValues(LogoBackgroundDrawable target, float[] values) {
            values[0] = target.leftTranslationX;
            values[1] = target.rightTranslationX;
        }

        @Override
        public void setValues(LogoBackgroundDrawable target, float[] values) {
            target.leftTranslationX = values[0];
            target.rightTranslationX = values[1];
        }

        @Override
        public int getValuesSize() {
            return 2;
        }
    }
}
