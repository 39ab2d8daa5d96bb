/*
 * Base tooltip card. Subclasses inflate a layout and assign the public view fields, then
 * setTooltip copies the title, description, page label and button text into those views. It also
 * routes taps on the close view and the button to the registered Callbacks. onDraw paints an arrow
 * drawable above or below the content view, at a fractional horizontal position taken from the
 * current tooltip, and draws no arrow before setTooltip is called. setTooltip uses every view
 * field except contentView, and onDraw uses contentView, so subclasses must assign all of them
 * first.
 */
package com.quanelio.app.delivery.ui.detail.normal.tooltip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quanelio.R;
import com.quanelio.ui.utils.DrawableUtils;

public class MainTooltipView extends FrameLayout {

    public interface Callbacks {
        void onClose();

        void onNext();
    }

    /**
     * Immutable set of values for one card: the texts to show and where the arrow goes.
     */
    static class Tooltip {
        private final String title;
        private final String description;
        private final String page;
        private final String button;
        private final Arrow arrow;

        public Tooltip(String title, String description, String page, String button, Arrow arrow) {
            this.title = title;
            this.description = description;
            this.page = page;
            this.button = button;
            this.arrow = arrow;
        }

        public String title() {
            return title;
        }

        public String description() {
            return description;
        }

        public String page() {
            return page;
        }

        public String button() {
            return button;
        }

        public Arrow arrow() {
            return arrow;
        }

        public static class Arrow {
            /**
             * When true, the arrow sits above the content view pointing up. When false, it sits
             * below and is rotated 180 degrees.
             */
            private final boolean isTop;
            private final float horizontalPosition;

            public Arrow(boolean isTop, float horizontalPosition) {
                this.isTop = isTop;
                this.horizontalPosition = horizontalPosition;
            }

            public boolean top() {
                return isTop;
            }

            public float horizontalPosition() {
                return horizontalPosition;
            }
        }
    }

    /**
     * The base constructor leaves these null. Subclass constructors must assign them before
     * setTooltip or onDraw use them.
     */
    public View contentView;
    public TextView titleView;
    public View closeView;
    public TextView descriptionView;
    public TextView pageView;
    public TextView buttonView;

    private Tooltip tooltip;
    /**
     * Loaded on first draw by arrowDrawable() and cached after that.
     */
    private Drawable arrowDrawable;
    /**
     * May be null, and taps are then ignored. DeliveryTooltipLayout sets it to null after the
     * first close or next.
     */
    private Callbacks callbacks;

    public MainTooltipView(Context context) {
        super(context);
    }

    public void setCallbacks(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void setTooltip(Tooltip tooltip) {
        this.tooltip = tooltip;

        titleView.setText(tooltip.title());
        descriptionView.setText(tooltip.description());
        pageView.setText(tooltip.page());

        // The listeners read callbacks when a tap happens, not when they are attached, so a later
        // setCallbacks(null) silences them.
        closeView.setOnClickListener(v -> {
            if (callbacks != null) callbacks.onClose();
        });

        buttonView.setText(tooltip.button());
        buttonView.setOnClickListener(v -> {
            if (callbacks != null) callbacks.onNext();
        });

        // Requests a redraw so the arrow reflects the new tooltip's placement.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Tooltip.Arrow arrow = arrow();
        if (arrow == null) return;

        Drawable arrowDrawable = arrowDrawable();

        Rect arrowDrawableBounds = arrowDrawable.getBounds();

        int arrowWidth = arrowDrawableBounds.width();

        // half the arrow width as a side gap, then the arrow position (0 - 1) across the remaining width
        int totalSpaceForArrowPosition = getWidth() - arrowWidth;
        // For a card 300 wide with a 24-wide arrow: the position space is 276 and the gap is 12,
        // which is half the arrow. The arrow's left is then 12 + (276 - 24) × p, so p = 0.5 gives
        // 138 and p = 1 gives 264, leaving the arrow's right edge 12 from the card's edge.
        int horizontalGapSpace = (getWidth() - totalSpaceForArrowPosition) / 2;

        float arrowDrawableLeft =
                horizontalGapSpace
                        + (totalSpaceForArrowPosition - arrowWidth) * arrow.horizontalPosition();
        // With the arrow on top, its bottom touches the content's top. Otherwise its top touches
        // the content's bottom.
        float arrowDrawableTop = arrow.top()
                ? contentView.getTop() - arrowDrawableBounds.height()
                : contentView.getBottom();

        int count = canvas.save();
        try {
            canvas.translate(arrowDrawableLeft, arrowDrawableTop);
            // The rotation is about the drawable's own centre after the translate, so the arrow
            // flips in place rather than moving.
            if (!arrow.top())
                canvas.rotate(180, arrowDrawableBounds.centerX(), arrowDrawableBounds.centerY());
            arrowDrawable.draw(canvas);
        } finally {
            canvas.restoreToCount(count);
        }
    }

    private Tooltip.Arrow arrow() {
        return tooltip != null ? tooltip.arrow() : null;
    }

    private Drawable arrowDrawable() {
        Drawable arrowDrawable = this.arrowDrawable;
        if (arrowDrawable != null) {
            return arrowDrawable;
        }
        Drawable drawable = getContext().getDrawable(R.drawable.ic_arrow_drop_up);
        // DrawableUtils.intrinsicBounds prepares the drawable's bounds, whose width and height
        // onDraw uses for placement.
        DrawableUtils.intrinsicBounds(drawable);
        this.arrowDrawable = drawable;
        return drawable;
    }
}
