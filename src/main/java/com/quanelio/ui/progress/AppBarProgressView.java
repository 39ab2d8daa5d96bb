/*
 * Draws an animated loading band along the bottom edge of the view: a strip progressHeight pixels
 * tall, filled with the background color, with a moving segment between progressLeft and
 * progressRight. setLoading drives two animators that write these fields, and onDraw reads them.
 * The height animator grows the strip to the full view height or shrinks it to 0. The sweep
 * animator moves the right edge and then the left edge across the padded width, and replays after
 * a 250 ms post. Detaching cancels everything; attaching while loading starts again, and a
 * pre-draw listener holds back a start until the view has a height.
 */
package com.quanelio.ui.progress;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.FloatEvaluator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;

import com.quanelio.R;

import ru.noties.tumbleweed.android.TweenInterpolator;
import ru.noties.tumbleweed.equations.Quad;

public class AppBarProgressView extends View {
    /**
     * Quad easing curves from the tumbleweed library, wrapped as TimeInterpolator; OUT drives the
     * right edge, INOUT the left edge and the strip height.
     */
    private static final TimeInterpolator INTERPOLATOR_OUT = new TweenInterpolator(Quad.OUT);
    private static final TimeInterpolator INTERPOLATOR_INOUT = new TweenInterpolator(Quad.INOUT);
    private static final FloatEvaluator FLOAT_EVALUATOR = new FloatEvaluator();

    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect rect = new Rect();

    /**
     * Edge offsets are pixels measured from the left padding, and the height is measured up from
     * the bottom; the animators write these and onDraw reads them.
     */
    private int progressLeft;
    private int progressRight;
    private int progressHeight;

    /**
     * Both animators are replaced by later setLoading calls and cancelled on detach.
     */
    private Animator progressAnimator;
    private Animator heightAnimator;
    /**
     * Non-null only while a held-back start waits for the view to get a height; it also stops the
     * same listener being added twice.
     */
    private ViewTreeObserver.OnPreDrawListener onPreDrawListener;
    private boolean isLoading;

    /**
     * Posted 250 ms after each sweep ends, so the sweep loops until the shrink cleanup or detach
     * removes the post; it resets both edges to 0 and replays the same set, and does nothing
     * before a sweep has been built.
     */
    private final Runnable restartProgressAnimator = () -> {
        if (null != progressAnimator) {
            progressLeft = 0;
            progressRight = 0;
            progressAnimator.start();
        }
    };

    public AppBarProgressView(final Context context) {
        super(context);
        init(context, null);
    }

    public AppBarProgressView(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context, attributeSet);
    }

    /**
     * Colors default to 0 when an attribute is absent, and a background color of 0 makes onDraw
     * skip the strip fill.
     */
    private void init(final Context context, final AttributeSet attributeSet) {
        boolean previewIntro = false;
        if (attributeSet != null) {
            final TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.AppBarProgressView);
            try {
                final int color = typedArray.getColor(1, 0);
                final int backgroundColor = typedArray.getColor(0, 0);
                setColor(color);
                setBackgroundColor(backgroundColor);
                // The preview flag is read only inside the layout editor.
                if (isInEditMode()) {
                    previewIntro = typedArray.getBoolean(2, false);
                }
            } finally {
                typedArray.recycle();
            }
        }

        // Clears the will-not-draw flag so that onDraw is called for this view.
        setWillNotDraw(false);

        if (isInEditMode() && previewIntro) {
            // Editor preview: once the view is sized, the strip fills the full height and the
            // segment spans 10% to 75% of the width, for example 20 to 150 px at a width of 200;
            // the listener removes itself so it runs once, and returns true so the frame still
            // draws.
            getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    final ViewTreeObserver viewTreeObserver = getViewTreeObserver();
                    if (viewTreeObserver.isAlive()) {
                        viewTreeObserver.removeOnPreDrawListener(this);
                    }
                    progressHeight = AppBarProgressView.this.getHeight();
                    progressLeft = (int) (AppBarProgressView.this.getWidth() * 0.1f);
                    progressRight = (int) (AppBarProgressView.this.getWidth() * 0.75f);
                    invalidate();
                    return true;
                }
            });
        }
    }

    /**
     * Fill paint for the moving segment.
     */
    public void setColor(final int color) {
        progressPaint.setColor(color);
        progressPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Stores the color only for the strip fill in onDraw; super is not called, so the View's own
     * background does not change. A value of 0 turns the fill off.
     */
    @Override
    public void setBackgroundColor(final int color) {
        backgroundPaint.setColor(color);
        backgroundPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Starting grows the strip while the sweep loops; stopping shrinks the strip to 0 and only
     * then stops the sweep. A repeated value is ignored, and the flag is stored before the early
     * returns so that attach or the pre-draw listener can act on it later.
     */
    public void setLoading(final boolean loading) {

        if (isLoading == loading) {
            return;
        }

        isLoading = loading;

        if (!isAttachedToWindow()) {
            // onAttachedToWindow will re-attempt loading
            return;
        }

        if (loading && getHeight() == 0) {
            // not laid out yet, postpone the actual start until the view has a height
            registerOnPreDrawListener();
            return;
        }

        // Any held-back start is dropped because this call now does the work itself.
        unregisterOnPreDrawListener();
        // Cancel still delivers onAnimationEnd, so cancelling a shrink runs its cleanup listener,
        // which stops the sweep; the check below then builds a new one.
        if (heightAnimator != null && heightAnimator.isRunning()) {
            heightAnimator.cancel();
        }
        // A running sweep is kept, so turning loading back on in the middle of a loop does not
        // jump. Otherwise a new set is built from the current edges and width, and its end
        // listener schedules the replay.
        if (progressAnimator == null || !progressAnimator.isRunning()) {
            progressAnimator = progressAnimator();
            progressAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    postDelayed(restartProgressAnimator, 250L);
                }
            });
            progressAnimator.start();
        }

        // Each new height animation starts from the current strip height, so reversing midway
        // carries on from where it is.
        heightAnimator = heightAnimator(loading);

        if (!loading) {
            // Cleanup waits until the shrink finishes, so the segment stays visible while the
            // strip collapses.
            heightAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (null != progressAnimator) {
                        progressAnimator.cancel();
                    }
                    removeCallbacks(restartProgressAnimator);
                    progressLeft = 0;
                    progressRight = 0;
                    postInvalidate();
                }
            });
        }

        heightAnimator.start();
        postInvalidate();
    }

    public boolean isLoading() {
        return isLoading;
    }

    /**
     * Animates progressHeight from its present value to the view height, or to 0, over 250 ms. For
     * example, going from 10 toward 40 gives a diff of 30, so an animated fraction of 0.5 gives
     * 25.
     */
    private @NonNull
    Animator heightAnimator(final boolean loading) {
        final int to;
        if (loading) {
            to = getHeight();
        } else {
            to = 0;
        }
        final int from = progressHeight;
        final int diff = to - from;

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0F, 1F);
        valueAnimator.setEvaluator(FLOAT_EVALUATOR);
        valueAnimator.setInterpolator(INTERPOLATOR_INOUT);
        valueAnimator.addUpdateListener(animation -> {
            progressHeight = from + (int) (animation.getAnimatedFraction() * diff);
            postInvalidate();
        });
        valueAnimator.setDuration(250L);
        return valueAnimator;
    }

    /**
     * Builds one sweep over the padded width. The right edge runs to the width over 1000 ms, while
     * the left edge waits 500 ms and then follows over 750 ms, so the set lasts 1250 ms. The start
     * values and the width are captured here and reused on every replay.
     */
    private @NonNull
    Animator progressAnimator() {

        final AnimatorSet animatorSet = new AnimatorSet();

        final int width = getWidthNoPadding();

        final int oneFrom = progressLeft;
        final int oneDiff = width - oneFrom;

        final ValueAnimator one = ValueAnimator.ofFloat(0F, 1F);
        one.setEvaluator(FLOAT_EVALUATOR);
        one.setInterpolator(INTERPOLATOR_INOUT);
        one.addUpdateListener(animation -> {
            progressLeft = oneFrom + (int) (animation.getAnimatedFraction() * oneDiff);
            postInvalidate();
        });
        one.setDuration(500L + 250L);

        final AnimatorSet oneSet = new AnimatorSet();
        // The plain 500 ms animator only delays the start of the left edge.
        oneSet.playSequentially(ValueAnimator.ofFloat(0F, 1F).setDuration(500L), one);

        final int twoFrom = progressRight;
        final int twoDiff = width - twoFrom;

        final ValueAnimator two = ValueAnimator.ofFloat(0F, 1F);
        two.setEvaluator(FLOAT_EVALUATOR);
        two.setInterpolator(INTERPOLATOR_OUT);
        two.setDuration(1000L);
        two.addUpdateListener(animation -> {
            progressRight = twoFrom + (int) (animation.getAnimatedFraction() * twoDiff);
            postInvalidate();
        });

        animatorSet.playTogether(oneSet, two);

        return animatorSet;
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        if (progressHeight == 0) {
            return;
        }

        final int left = getPaddingLeft();
        final int bottom = getHeight();
        final int top = bottom - progressHeight;
        final int right = getWidth() - getPaddingRight();

        if (backgroundPaint.getColor() != 0) {
            rect.set(left, top, right, bottom);
            canvas.drawRect(rect, backgroundPaint);
        }

        final int minLeft = left + progressLeft;
        final int maxRight = left + progressRight;
        // Skips an empty segment, for example when both edges are 0 after a replay, or when the
        // left edge has caught up with the right at the end of a sweep.
        if (maxRight > minLeft) {
            rect.set(minLeft, top, maxRight, bottom);
            canvas.drawRect(rect, progressPaint);
        }
    }

    private int getWidthNoPadding() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Cancelling the sweep fires its end listener, which posts a replay, so the callbacks are
        // removed only after both cancels.
        if (heightAnimator != null) {
            heightAnimator.cancel();
        }

        if (progressAnimator != null) {
            progressAnimator.cancel();
        }

        removeCallbacks(restartProgressAnimator);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // A loading state that was set while detached, or cut off by detaching, is started again
        // here.
        if (isLoading) {
            // reset so that setLoading does not return early
            isLoading = false;
            setLoading(true);
        }
    }

    private void registerOnPreDrawListener() {
        if (onPreDrawListener == null) {
            onPreDrawListener = new StartLoadingOnPreDrawListener();
            getViewTreeObserver().addOnPreDrawListener(onPreDrawListener);
        }
    }

    /**
     * Clears the field first, and removes the listener only from a live observer because a dead
     * ViewTreeObserver throws on removal.
     */
    private void unregisterOnPreDrawListener() {
        ViewTreeObserver.OnPreDrawListener currentListener = onPreDrawListener;
        if (currentListener != null) {
            onPreDrawListener = null;
            final ViewTreeObserver viewTreeObserver = getViewTreeObserver();
            if (viewTreeObserver.isAlive()) {
                viewTreeObserver.removeOnPreDrawListener(currentListener);
            }
        }
    }

    /**
     * Waits for the first frame in which the view has a height, then removes itself and resets the
     * flag so that setLoading(true) takes the start path. It always returns true, so no frame is
     * blocked.
     */
    private class StartLoadingOnPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
        @Override
        public boolean onPreDraw() {
            boolean now = getHeight() > 0;
            if (now) {
                final ViewTreeObserver viewTreeObserver = getViewTreeObserver();
                if (viewTreeObserver.isAlive()) {
                    viewTreeObserver.removeOnPreDrawListener(this);
                }

                isLoading = false;
                setLoading(true);
            }
            return true;
        }
    }
}
