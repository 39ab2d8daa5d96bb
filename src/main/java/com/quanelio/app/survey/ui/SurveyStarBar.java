/*
 * Custom-drawn bar of five stars that turns a touch into a 1..5 rating and paints stars up to the
 * selected one in the highlight colour. onSizeChanged sizes and spaces the stars and builds the
 * shared star path; onDraw reads that geometry. Touches map the x position to a star index. The
 * internal 0-based selection is exposed as a 1-based rating, and a listener is told only when a
 * touch or a notifying setRating actually changes it.
 */
package com.quanelio.app.survey.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.quanelio.R;
import com.quanelio.ui.PathBuilder;
import com.quanelio.ui.utils.ContextUtils;

public class SurveyStarBar extends View {

    private static final int STARS_NUMBER = 5;
    /**
     * Index value meaning no star chosen; selected() then returns 0 and no star is highlighted.
     */
    private static final int NO_SELECTION = -1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Star edge length and the gap between stars, both set in onSizeChanged.
     */
    private float starSide;
    private float horizontalPadding;
    /**
     * Vertical offset that centres the star row within the padded height.
     */
    private float top;
    private int selectedColor;
    private int regularColor;
    /**
     * Null until the first size change, which is why onDraw checks it.
     */
    private Path starPath;
    /**
     * Zero-based index of the last highlighted star.
     */
    private int selectedStar = NO_SELECTION;
    private OnStarChangedListener onStarChangedListener;

    public interface OnStarChangedListener {

        void onRatingChanged(SurveyStarBar starBar, int rating);
    }

    public SurveyStarBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        selectedColor = ContextUtils.getColor(context, R.color.aqua);
        regularColor = ContextUtils.getColor(context, R.color.silver);

        paint.setStyle(Paint.Style.FILL);
        // Clears the will-not-draw flag so onDraw is called and the stars are painted.
        setWillNotDraw(false);

        // In the layout preview, the initial selection comes from the first SurveyStarBar
        // styleable attribute. At runtime it is never read.
        if (isInEditMode()) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SurveyStarBar);
            try {
                selectedStar = a.getInteger(0, NO_SELECTION);
            } finally {
                a.recycle();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false when disabled leaves the event unconsumed and the rating unchanged.
        if (!isEnabled()) return false;

        int action = event.getActionMasked();
        int paddingLeft = getPaddingLeft();
        // Each star owns an equal slice of the padded width, computed with integer division.
        // Example: 500 px with no padding gives 100 px slices.
        int width = (getWidth() - paddingLeft - getPaddingRight()) / STARS_NUMBER;
        float x = event.getX() - paddingLeft;
        float y = event.getY();

        drawableHotspotChanged(x, y);

        // Stays pressed for DOWN and MOVE and is released on UP. Every event, not just UP, updates
        // the rating, so dragging changes it live.
        setPressed(MotionEvent.ACTION_UP != action);

        // Clamped to 0..4 so touches in the padding still select the end stars. Example: x = 250
        // in 100 px slices gives index 2, a rating of 3.
        int newSelectedStarIndex = Math.max(0, Math.min(STARS_NUMBER - 1, (int) (x / width)));
        changeRating(newSelectedStarIndex);

        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        int width = w - getPaddingLeft() - getPaddingRight();
        int height = h - getPaddingTop() - getPaddingBottom();
        // Largest square that fits five across and the full content height. Example: 560x100 gives
        // min(112, 100) = 100.
        float side = Math.min(width / 5f, height);
        starSide = side;
        starPath = createPath(side);

        // Leftover width shared between the four gaps. With width 560 and side 100 it is 15.
        float spacing = (width - side * 5) / 4f;
        horizontalPadding = spacing;
        top = (height - side) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (null == starPath) return;

        // Saving and restoring the canvas keeps the cumulative translations below from affecting
        // anything drawn afterwards.
        int savedCount = canvas.save();
        try {
            canvas.translate(getPaddingLeft(), top + getPaddingTop());

            for (int i = 0; i < STARS_NUMBER; i++) {
                applyPaintStyle(i);
                canvas.drawPath(starPath, paint);
                // Moves one star plus one gap to the right, so the same path is reused for every
                // star.
                canvas.translate(starSide + horizontalPadding, 0);
            }
        } finally {
            canvas.restoreToCount(savedCount);
        }
    }

    private void applyPaintStyle(int starIndex) {
        // Highlights every star up to and including the selection. With NO_SELECTION (-1) none
        // qualify.
        int color = starIndex <= selectedStar ? selectedColor : regularColor;
        paint.setColor(color);
    }

    public void setOnStarChangedListener(OnStarChangedListener onStarChangedListener) {
        this.onStarChangedListener = onStarChangedListener;
    }

    private void changeRating(int newSelectedStar, boolean notify) {
        // The index is clamped to 0..4, so this path can never set NO_SELECTION. Only clearRating
        // does that.
        newSelectedStar = Math.max(0, Math.min(newSelectedStar, STARS_NUMBER - 1));
        if (newSelectedStar != selectedStar) {
            selectedStar = newSelectedStar;

            if (notify && null != onStarChangedListener) {
                // Notifies only on an actual change and passes the 1-based rating.
                onStarChangedListener.onRatingChanged(this, selected());
            }

            invalidate();
        }
    }

    private void changeRating(int newSelectedStar) {
        changeRating(newSelectedStar, true);
    }

    /**
     * Takes a 1-based rating. Out-of-range values are clamped, so 7 becomes index 4, a rating of
     * 5.
     */
    public void setRating(int rating, boolean notify) {
        changeRating(rating - 1, notify);
    }

    /**
     * Resets to no selection without notifying the listener.
     */
    public void clearRating() {
        if (selectedStar != NO_SELECTION) {
            selectedStar = NO_SELECTION;
            invalidate();
        }
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public int selected() {
        return 1 + selectedStar;
    }

    /**
     * Traces a ten-point star outline in a 24-unit coordinate grid. PathBuilder receives both that
     * grid size and the star side.
     */
    private static Path createPath(float side) {
        PathBuilder pb = new PathBuilder(24, side);
        pb.moveTo(12, 17.27f);
        pb.lineTo(18.18f, 21);
        pb.lineTo(16.54f, 13.97f);
        pb.lineTo(22, 9.24f);
        pb.lineTo(14.81f, 8.63f);
        pb.lineTo(12, 2);
        pb.lineTo(9.19f, 8.63f);
        pb.lineTo(2, 9.24f);
        pb.lineTo(7.46f, 13.97f);
        pb.lineTo(5.82f, 21);
        pb.close();
        return pb.path();
    }
}
