/*
 * Runs a step-by-step guided tour over a screen. It dims everything except a rectangular hole
 * around each target view and places a tooltip card above or below that hole. showEntries fades
 * the layout in and shows the first entry. display fades out the current card, lets the listener
 * prepare the entry, and then, once the target is ready, either snaps or animates the hole to the
 * target and fades in a new card. isDisplayAnimationRunning is true from the start of display
 * until the card finishes fading in. dismiss fades the layout out, resets the tour state, notifies
 * callbacks and removes the layout from its parent.
 */
package com.quanelio.app.delivery.ui.detail.normal.tooltip;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import com.quanelio.R;
import com.quanelio.strings.L10n;
import com.quanelio.ui.Padding;
import com.quanelio.ui.utils.ViewUtils;

import java.util.List;
import java.util.Locale;

public class DeliveryTooltipLayout extends FrameLayout {

    @FunctionalInterface
    public interface Callbacks {
        void onClose();
    }

    public enum TooltipType {
        Home,
        Delivery
    }

    public static class Entry {
        public final View view;
        public final String title;
        public final String description;
        /**
         * Passed unchanged to the card's arrow, where onDraw uses it as a fraction of the card's
         * width.
         */
        public final float arrowHorizontalPosition;
        /**
         * Applied to the highlight rectangle through Padding.applyTo before the hole is drawn or
         * animated.
         */
        public final Padding padding;
        /**
         * Delivery selects DeliveryTooltipView and every other value selects HomeTooltipView.
         */
        public final TooltipType type;

        public Entry(View view, String title, String description, float arrowHorizontalPosition, Padding padding, TooltipType type) {
            this.view = view;
            this.title = title;
            this.description = description;
            this.arrowHorizontalPosition = arrowHorizontalPosition;
            this.padding = padding;
            this.type = type;
        }

        @Override
        public String toString() {
            // This text appears in the IllegalStateException message thrown by displayTooltip. It
            // leaves out type.
            return "Entry{" +
                    "view=" + view +
                    ", title='" + title + '\'' +
                    ", description='" + description + '\'' +
                    ", arrowHorizontalPosition=" + arrowHorizontalPosition +
                    ", padding=" + padding +
                    '}';
        }
    }

    public interface OnPrepareEntryListener {
        void onPrepareEntry(Entry entry);
    }

    /**
     * The current hole, in the same coordinates as the target position measured against the
     * parent. While it is empty, onDraw dims nothing and the next entry snaps into place instead
     * of animating.
     */
    private final Rect rect = new Rect();
    /**
     * Scratch rectangle reused for each of the four dim bands, so drawing allocates nothing.
     */
    private final Rect drawingRect = new Rect();
    private final Paint drawingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private MainTooltipView deliveryTooltipView;
    private List<Entry> entries;
    /**
     * Index into entries. A value of -1 means no tour is running, which is also the state dismiss
     * restores.
     */
    private int currentEntry = -1;
    private Callbacks callbacks;
    private DeliveryTooltipLayout.OnPrepareEntryListener onPrepareEntryListener;
    private ValueAnimator rectAnimator;
    private boolean isDisplayAnimationRunning;

    public DeliveryTooltipLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setWillNotDraw(false) is required, or the FrameLayout would skip onDraw and no dimming
        // would appear. Starting at alpha 0 lets showEntries fade the layout in.
        int drawColor = context.getColor(R.color.tooltip_dim_background);
        drawingPaint.setStyle(Paint.Style.FILL);
        drawingPaint.setColor(drawColor);
        setClipChildren(false);
        setWillNotDraw(false);
        setAlpha(0.F);
    }

    public void setOnPrepareEntryListener(OnPrepareEntryListener onPrepareEntryListener) {
        this.onPrepareEntryListener = onPrepareEntryListener;
    }

    private MainTooltipView createTooltipView(Entry entry) {
        Context context = getContext();
        MainTooltipView deliveryTooltipView = entry.type == TooltipType.Delivery ? new DeliveryTooltipView(context) : new HomeTooltipView(context);
        deliveryTooltipView.setAlpha(0.F);
        FrameLayout.LayoutParams layoutParams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // The card fills the width minus the _16 dimension on both sides. Its translationX is
        // reset to 0 later, so these margins alone set its horizontal position.
        int margin = context.getResources()
                .getDimensionPixelSize(R.dimen._16);
        layoutParams.leftMargin = layoutParams.rightMargin = margin;
        addView(deliveryTooltipView, layoutParams);

        deliveryTooltipView.setCallbacks(new MainTooltipView.Callbacks() {
            @Override
            public void onNext() {
                // While a card is still fading in, Next is ignored unless this is the last entry,
                // which dismisses even mid-animation.
                if (isDisplayAnimationRunning && currentEntry != entries.size() - 1) return;
                // Detaching the callbacks stops further taps on the outgoing card from advancing
                // the tour twice.
                deliveryTooltipView.setCallbacks(null);
                if (currentEntry == entries.size() - 1)
                    dismiss();
                else
                    displayNext();
            }

            @Override
            public void onClose() {
                deliveryTooltipView.setCallbacks(null);
                dismiss();
            }
        });

        return deliveryTooltipView;
    }

    private void displayNext() {
        // The guard leaves currentEntry unchanged while a transition is running, so the index and
        // the card on screen stay in step.
        if (isDisplayAnimationRunning) return;
        currentEntry++;
        display(entries.get(currentEntry));
    }

    private void displayPrevious() {
        if (isDisplayAnimationRunning) return;
        currentEntry--;
        display(entries.get(currentEntry));
    }

    public boolean isDisplaying() {
        return entries != null && currentEntry > -1;
    }

    /**
     * Returns false when no tour is running or when on the first entry, so the caller can handle
     * back itself. Otherwise it returns true, even if displayPrevious ignores the step because an
     * animation is still running.
     */
    public boolean goBack() {
        if (!isDisplaying() || currentEntry == 0)
            return false;

        displayPrevious();
        return true;
    }

    public void setCallbacks(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * The list must not be empty, because entries.get(0) is read straight away.
     */
    public void showEntries(List<Entry> entries) {
        this.entries = entries;
        currentEntry = 0;

        setSoundEffectsEnabled(false);
        // A tap on the dim area dismisses only on the last entry and only once its card has
        // settled. Earlier taps are taken and do nothing, and sound effects are disabled so they
        // stay silent.
        setOnClickListener(v -> {
            if (currentEntry == entries.size() - 1 && !isDisplayAnimationRunning)
                dismiss();
        });

        clearAnimation();
        animate()
                .alpha(1)
                .setDuration(250)
                .start();

        display(entries.get(currentEntry));
    }

    private void dismiss() {
        cancelRectAnimator();
        clearAnimation();
        animate()
                .alpha(0)
                .setDuration(250)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Clearing these makes isDisplaying return false before callbacks.onClose
                        // runs.
                        entries = null;
                        currentEntry = -1;
                        if (callbacks != null)
                            callbacks.onClose();
                        // The listener is cleared because the view's shared ViewPropertyAnimator
                        // would otherwise run it again after later animate() calls.
                        animate().setListener(null);

                        ViewGroup parent = (ViewGroup) getParent();
                        if (parent != null)
                            parent.removeView(DeliveryTooltipLayout.this);
                    }
                })
                .start();
    }

    private void display(Entry entry) {
        // Set before the old card starts fading. It is cleared only when the new card's fade-in
        // ends in displayTooltip.
        isDisplayAnimationRunning = true;
        MainTooltipView deliveryTooltipView = this.deliveryTooltipView;
        if (deliveryTooltipView == null) {
            // On the first entry there is no card to fade out, so this goes straight to
            // positioning.
            doDisplayAfterTooltipHidden(entry);
        } else {
            this.deliveryTooltipView.clearAnimation();
            this.deliveryTooltipView
                    .animate()
                    .alpha(0)
                    .setDuration(250)
                    .withEndAction(() -> {
                        // The old card is removed before the new one is created, so the layout
                        // never holds more than one card.
                        removeView(this.deliveryTooltipView);
                        this.deliveryTooltipView = null;
                        doDisplayAfterTooltipHidden(entry);
                    })
                    .start();
        }
    }

    private void doDisplayAfterTooltipHidden(Entry entry) {
        // The target's position is measured against this layout's parent, and the hole is drawn in
        // those coordinates.
        final ViewGroup parent = (ViewGroup) getParent();

        // The listener is called before the target's position is read, so anything it changes on
        // the entry's view is reflected in the highlight.
        if (onPrepareEntryListener != null) {
            onPrepareEntryListener.onPrepareEntry(entry);
        }

        // The positioning and card creation run through ViewUtils.whenReady on the target view, so
        // its size and position are read there.
        ViewUtils.whenReady(entry.view, view -> {
            Point point = ViewUtils.relativeTo(parent, view);
            cancelRectAnimator();
            // The first entry snaps the hole straight to the target. Later entries animate from
            // the previous hole to the new one, and the card appears only when that animation
            // ends.
            if (rect.isEmpty()) {
                rect.set(
                        point.x,
                        point.y,
                        point.x + view.getWidth(),
                        point.y + view.getHeight()
                );
                Padding.applyTo(entry.padding, rect);
                displayTooltip(entry, point);
            } else {
                Rect dstRect = new Rect(
                        point.x,
                        point.y,
                        point.x + view.getWidth(),
                        point.y + view.getHeight()
                );
                Padding.applyTo(entry.padding, dstRect);
                ValueAnimator animator = createRectAnimator(
                        rect,
                        dstRect.left,
                        dstRect.top,
                        dstRect.width(),
                        dstRect.height(),
                        (left, top, width, height) -> {
                            // The callback supplies width and height, so they are added back to
                            // left and top to get right and bottom.
                            rect.set(
                                    left,
                                    top,
                                    width + left,
                                    height + top
                            );
                            postInvalidate();
                        }
                );
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        displayTooltip(entry, point);
                    }
                });
                // Kept so that the next positioning step or dismiss can cancel it through
                // cancelRectAnimator.
                rectAnimator = animator;
                animator.start();
            }
            // Needed for the snap case, where nothing else asks for a redraw after the hole is
            // set.
            postInvalidate();
        });
    }

    private void displayTooltip(Entry entry, Point point) {
        MainTooltipView deliveryTooltipView = createTooltipView(entry);
        this.deliveryTooltipView = deliveryTooltipView;

        // True when there is less space above the hole than below it, which puts the card below
        // the target with the arrow pointing up. For example, with a height of 1000 and a hole
        // from 100 to 300, 100 < 700, so the card goes below.
        boolean topPlacement = rect.top < getHeight() - rect.bottom;

        // Entry does not override equals, so this finds the entry by identity.
        int index = entries.indexOf(entry);

        if (index < 0) {
            throw new IllegalStateException(
                    String.format(
                            Locale.ROOT,
                            "Unexpected state, entry is not found in collection: %s (%s)",
                            entry,
                            entries
                    )
            );
        }

        int total = entries.size();
        boolean lastEntry = index == total - 1;

        getResources();

        // The page label is built from currentEntry + 1 and the total, for example "2" and "5".
        // The last entry gets the finish label instead of next.
        MainTooltipView.Tooltip tooltip = new MainTooltipView.Tooltip(
                entry.title,
                entry.description,
                L10n.strings().delivery_tooltip_page(
                        String.valueOf(currentEntry + 1),
                        String.valueOf(total)
                ),
                lastEntry
                        ? L10n.strings().delivery_tooltip_button_finish()
                        : L10n.strings().next(),
                new MainTooltipView.Tooltip.Arrow(topPlacement, entry.arrowHorizontalPosition)
        );

        deliveryTooltipView.setTooltip(tooltip);

        ViewUtils.whenReady(deliveryTooltipView, view -> {
            // Below the target, the card starts at the target's bottom edge. Above it, the card's
            // bottom sits at the target's top, with that top clamped to this layout's height. Both
            // cases use the target's own height, not the padded hole.
            int y = topPlacement
                    ? point.y + entry.view.getHeight()
                    : Math.min(point.y, getHeight()) - deliveryTooltipView.getHeight();
            deliveryTooltipView.setTranslationX(0);
            deliveryTooltipView.setTranslationY(y);

            deliveryTooltipView
                    .animate()
                    .alpha(1)
                    .setDuration(250)
                    .withEndAction(() -> {
                        isDisplayAnimationRunning = false;
                    })
                    .start();
        });
    }

    private interface RectAnimatorUpdateCallback {
        void onRectAnimatorUpdate(int left, int top, int width, int height);
    }

    private void cancelRectAnimator() {
        if (rectAnimator != null) {
            rectAnimator.cancel();
            rectAnimator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Rect rect = this.rect;

        // Nothing is dimmed until the first hole has been set.
        if (rect.isEmpty()) return;

        int count = canvas.save();
        try {
            drawHighlight(canvas, rect);
        } finally {
            canvas.restoreToCount(count);
        }
    }

    /**
     * The top and bottom bands span the full width. The side bands cover only the hole's height,
     * so the hole itself is left undimmed.
     */
    private void drawHighlight(Canvas canvas, Rect rect) {
        // top
        drawingRect.set(0, 0, getWidth(), rect.top);
        canvas.drawRect(drawingRect, drawingPaint);

        // start
        drawingRect.set(0, rect.top, rect.left, rect.bottom);
        canvas.drawRect(drawingRect, drawingPaint);

        // end
        drawingRect.set(rect.right, rect.top, getWidth(), rect.bottom);
        canvas.drawRect(drawingRect, drawingPaint);

        // bottom
        drawingRect.set(0, rect.bottom, getWidth(), getHeight());
        canvas.drawRect(drawingRect, drawingPaint);
    }

    /**
     * Each edge moves by its delta times the animated fraction, rounded by adding .5 before the
     * cast. For example, going from (0, 0, width 100, height 50) to (20, 10, width 200, height 60)
     * at fraction 0.5 gives left 10, top 5, width 150 and height 55.
     */
    private static ValueAnimator createRectAnimator(Rect src, int dstLeft, int dstTop, int dstWidth, int dstHeight, RectAnimatorUpdateCallback callback) {
        int srcLeft = src.left;
        int srcTop = src.top;
        int deltaLeft = dstLeft - srcLeft;
        int deltaTop = dstTop - srcTop;
        int srcWidth = src.width();
        int srcHeight = src.height();
        int deltaWidth = dstWidth - srcWidth;
        int deltaHeight = dstHeight - srcHeight;

        ValueAnimator animator = ValueAnimator.ofFloat(0.F, 1.F);
        animator.setEvaluator(new FloatEvaluator());
        animator.setDuration(450);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(animation ->
                callback.onRectAnimatorUpdate(
                        srcLeft + (int) ((deltaLeft * animation.getAnimatedFraction()) + .5F),
                        srcTop + (int) ((deltaTop * animation.getAnimatedFraction()) + .5F),
                        srcWidth + (int) ((deltaWidth * animation.getAnimatedFraction()) + .5F),
                        srcHeight + (int) ((deltaHeight * animation.getAnimatedFraction()) + .5F)
                )
        );
        return animator;
    }
}
