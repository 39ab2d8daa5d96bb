/*
 * Draws one PIN slot as an underline along the bottom and, when the slot holds a digit, a centred
 * round bullet. Each part fades by its own alpha. setHasInput and setEnabled start 0.15 tweens on
 * the given TweenManager. The two TweenType classes read and write the private alpha fields for
 * those tweens. onBoundsChange precomputes both rectangles so draw only fills them.
 */
package com.quanelio.ui.pin;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import ru.noties.tumbleweed.Tween;
import ru.noties.tumbleweed.TweenManager;
import ru.noties.tumbleweed.TweenType;

class PinEntryDrawable extends Drawable {

    private final TweenManager tweenManager;

    private final Paint paint;

    private final float bulletSize;
    private final float underlineHeight;

    private final RectF rectF;
    private final Rect  rect;

    /**
     * This is the last requested state; tweens start only when it changes.
     */
    private boolean hasInput;

    /**
     * Bullet opacity runs from 0 to 1 and starts at 0, so no bullet is drawn until input arrives.
     */
    private float inputAlpha;

    PinEntryDrawable(TweenManager tweenManager, int color, float bulletSize, float underlineHeight) {

        this.rectF = new RectF();
        this.rect = new Rect();

        this.tweenManager = tweenManager;

        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);

        this.bulletSize = bulletSize;
        this.underlineHeight = underlineHeight;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        // The underline takes the bottom underlineHeight pixels: with a bottom of 48 and a height
        // of 3, the top is (int) 45.5 = 45.
        rect.set(
                bounds.left,
                (int) (bounds.bottom - underlineHeight + .5F),
                bounds.right,
                bounds.bottom
        );

        // prepare bullet rect
        final float left = bounds.left + (bounds.width() - bulletSize) / 2F,
                    top  = bounds.top + (bounds.height() - bulletSize) / 2F;

        // The bullet square is centred in the bounds: with a width of 40 and a bulletSize of 10,
        // left = 0 + 15.
        rectF.set(
                left,
                top,
                left + bulletSize,
                top + bulletSize
        );
    }

    @Override
    public void draw(Canvas canvas) {

        final int count = canvas.save();

        try {

            // draw input
            if (Float.compare(inputAlpha, 0.F) > 0) {

                final int alpha = paint.getAlpha();

                // Scales the fraction to 0..255: 0.5 gives (int) 128.0 = 128.
                paint.setAlpha((int) (255.F * inputAlpha + .5F));

                // A corner radius of half the size turns the square into a circle.
                canvas.drawRoundRect(rectF, bulletSize / 2F, bulletSize / 2F, paint);

                // Restores the paint alpha so the underline step starts from the value set through
                // setAlpha.
                paint.setAlpha(alpha);
            }

            // draw underline
            final int alpha = paint.getAlpha();
            // The underline always draws with enabledAlpha, which is 0.5 (128) until enabled.
            paint.setAlpha((int) (255.F * enabledAlpha + .5F));
            canvas.drawRect(rect, paint);
            paint.setAlpha(alpha);

        } finally {
            canvas.restoreToCount(count);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }

    void setHasInput(boolean hasInput) {

        // Calls with an unchanged value do nothing, so no tween starts.
        if (this.hasInput != hasInput) {

            this.hasInput = hasInput;

            final float targetAlpha = this.hasInput ? 1.F : 0.F;

            Tween.to(this, InputAlphaTweenType.I, .15F)
                    .target(targetAlpha)
                    .start(tweenManager);
        }
    }

    /////// enabled
    private boolean enabled;
    /**
     * Starts at 0.5, the same value as the disabled target, so the underline shows dimmed before
     * any setEnabled call.
     */
    private float enabledAlpha = 0.5F;

    void setEnabled(boolean enabled) {

        if (this.enabled != enabled) {

            this.enabled = enabled;

            // The disabled target is 0.5, not 0, so a disabled slot's underline stays half
            // visible.
            final float targetAlpha = this.enabled ? 1.F : 0.5F;

            Tween.to(this, EnabledAlpha.I, .15F)
                    .target(targetAlpha)
                    .start(tweenManager);
        }
    }

    /**
     * Exposes inputAlpha to the tween engine as a single float value.
     */
    private static class InputAlphaTweenType implements TweenType<PinEntryDrawable> {

        static final InputAlphaTweenType I = new InputAlphaTweenType();

        @Override
        public int getValuesSize() {
            return 1;
        }

        @Override
        public void getValues(PinEntryDrawable target, float[] values) {
            values[0] = target.inputAlpha;
        }

        @Override
        public void setValues(PinEntryDrawable target, float[] values) {
            target.inputAlpha = values[0];
        }
    }

    /**
     * Exposes enabledAlpha to the tween engine as a single float value.
     */
    private static class EnabledAlpha implements TweenType<PinEntryDrawable> {

        static final EnabledAlpha I = new EnabledAlpha();
        @Override
        public int getValuesSize() {
            return 1;
        }

        @Override
        public void getValues(PinEntryDrawable target, float[] values) {
            values[0] = target.enabledAlpha;
        }

        @Override
        public void setValues(PinEntryDrawable target, float[] values) {
            target.enabledAlpha = values[0];
        }
    }
}
