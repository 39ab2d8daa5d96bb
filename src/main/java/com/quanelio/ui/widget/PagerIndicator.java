/*
 * A row of equal dots for a pager, with one dot in the selected color drawn over them that slides
 * between positions. The dots are one diameter apart and centered in the view, and selectedLeft
 * holds the selected dot's offset from the first dot. Once the view is attached, setSelected
 * animates that offset with a tween through LeftType, which reads and writes the field. Before
 * attachment, or in edit mode, it jumps straight to the target.
 */
package com.quanelio.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.quanelio.R;

import ru.noties.tumbleweed.Tween;
import ru.noties.tumbleweed.TweenManager;
import ru.noties.tumbleweed.TweenType;
import ru.noties.tumbleweed.android.ViewTweenManager;

public class PagerIndicator extends View {

    // left offset of the selected item
    private float selectedLeft;

    /**
     * Created in onAttachedToWindow and null until then; a null manager makes setSelected skip the
     * animation.
     */
    private TweenManager tweenManager;

    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint regularPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rectF = new RectF();

    private int count;
    private int selected;

    public PagerIndicator(Context context) {
        super(context);
        init(context, null);
    }

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        selectedPaint.setStyle(Paint.Style.FILL);
        regularPaint.setStyle(Paint.Style.FILL);

        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PagerIndicator);
            try {

                setColors(
                        a.getColor(3, 0),
                        a.getColor(4, 0)
                );

                setDiameter(a.getDimensionPixelSize(2, 0));

                if (isInEditMode()) {

                    // Count and selection are read only in edit mode for previews. setDiameter has
                    // already run by this point, which leftForIndex needs.
                    count = a.getInteger(0, 4);
                    setSelected(a.getInteger(1, 0));
                }

            } finally {
                a.recycle();
            }
        }

        // vital for canvas drawing, as view does not perform any drawing itself
        setWillNotDraw(false);
    }

    public void setColors(int regularColor, int selectedColor) {
        regularPaint.setColor(regularColor);
        selectedPaint.setColor(selectedColor);
    }

    public void setDiameter(int diameter) {
        rectF.set(0, 0, diameter, diameter);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.tweenManager = ViewTweenManager.create(this);
    }

    public void setCount(int count) {
        if (this.count != count) {
            this.count = count;
            invalidate();
        }
    }

    public void setSelected(int selected) {
        if (this.selected != selected) {
            this.selected = selected;
            if (isInEditMode()) {
                selectedLeft = leftForIndex(this.selected);
            } else {
                if (tweenManager == null) {
                    selectedLeft = leftForIndex(this.selected);
                } else {

                    // Stops an unfinished slide so only one tween writes selectedLeft. The new
                    // tween starts from wherever the dot currently is.
                    tweenManager.killAll();

                    Tween.to(this, LeftType.I, 0.250F)
                            .target(leftForIndex(this.selected))
                            .start(tweenManager);
                }
            }
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (count == 0) {
            return;
        }

        final float diameter = rectF.width();

        // The row is count dots plus count - 1 gaps, each one diameter wide. Example: width 100
        // and 3 dots of diameter 10 give a row of 50, so start = 25.
        final float start = (getWidth() - ((count * diameter) + (count - 1) * diameter)) / 2F;
        final float top = (getHeight() - diameter) / 2F;

        int saveCount;

        saveCount = canvas.save();
        try {
            canvas.translate(start, top);
            for (int i = 0; i < count; i++) {
                canvas.drawCircle(rectF.centerX(), rectF.centerY(), diameter / 2F, regularPaint);
                // Each step moves two diameters: one dot plus one gap.
                canvas.translate(diameter * 2F, 0F);
            }
        } finally {
            canvas.restoreToCount(saveCount);
        }

        try {
            canvas.save();
            // The selected dot is drawn last, over the regular dot at its offset.
            canvas.translate(start + selectedLeft, top);
            canvas.drawCircle(rectF.centerX(), rectF.centerY(), diameter / 2F, selectedPaint);
        } finally {
            canvas.restore();
        }
    }

    /**
     * Offset of a dot from the first one; index 2 with diameter 10 gives 40.
     */
    private float leftForIndex(int index) {
        if (index == 0) {
            return 0F;
        } else {
            return (index * (rectF.width() * 2F));
        }
    }

    /**
     * Exposes selectedLeft to the tween engine as a single float value.
     */
    private static class LeftType implements TweenType<PagerIndicator> {

        static final LeftType I = new LeftType();

        @Override
        public void getValues(PagerIndicator target, float[] values) {
            values[0] = target.selectedLeft;
        }

        @Override
        public void setValues(PagerIndicator target, float[] values) {
            target.selectedLeft = values[0];
        }

        @Override
        public int getValuesSize() {
            return 1;
        }
    }
}
