/*
 * A Checkable view that draws a RoundCheckboxDrawable centered in itself, mapping checked to the
 * selected drawable state and unchecked to an empty state. Colors come from an attribute or from
 * the setters, and disabling the view dims it to a quarter opacity.
 */
package com.quanelio.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import com.quanelio.R;
import com.quanelio.ui.drawable.RoundCheckboxDrawable;
import com.quanelio.ui.utils.DrawableUtils;

public class RoundCheckboxView extends View implements Checkable {

    private static final float DISABLED_ALPHA = 0.25F;

    private static final int[] STATE_SELECTED = {
            android.R.attr.state_selected
    };

    private static final int[] STATE_NORMAL = {};

    private boolean isChecked;

    private RoundCheckboxDrawable drawable;

    public RoundCheckboxView(Context context) {
        super(context);
        init(context, null);
    }

    public RoundCheckboxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        // 0 stands for no color attribute and selects the drawable's default create.
        int color = 0;

        if (attrs != null) {

            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundCheckboxView);
            try {
                isChecked = a.getBoolean(0, false);
                color = a.getColor(1, 0);
            } finally {
                a.recycle();
            }
        }

        if (color != 0) {
            drawable = RoundCheckboxDrawable.create(context, color);
        } else {
            drawable = RoundCheckboxDrawable.create(context);
        }
        drawable.setCallback(this);
        // The drawable keeps its intrinsic size; onDraw centers it rather than scaling it.
        DrawableUtils.intrinsicBounds(drawable);

        // required by canvas drawing
        setWillNotDraw(false);

        // Pushes the checked value from the attributes into the drawable state.
        setChecked(isChecked);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final int state = canvas.save();
        try {

            final Rect bounds = drawable.getBounds();

            // Example: a 48 by 48 view with a 24 by 24 drawable is translated by 12, 12.
            canvas.translate(
                    ((float) getWidth() - bounds.width()) / 2F,
                    ((float) getHeight() - bounds.height()) / 2F);

            drawable.draw(canvas);

        } finally {
            canvas.restoreToCount(state);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        isChecked = checked;
        final int[] state = isChecked
                ? STATE_SELECTED
                : STATE_NORMAL;

        // setState reports whether the drawable's look changed, so the redraw is skipped when
        // nothing changed. postInvalidate redraws the view, which paints the drawable in onDraw.
        if (drawable.setState(state)) {
            drawable.invalidateSelf();
            postInvalidate();
        }
    }

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public void toggle() {
        setChecked(!isChecked);
    }

    public void setColor(int color) {
        drawable.setColor(color);
    }

    public void setColors(int normal, int selected) {
        drawable.setColors(normal, selected);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1F : DISABLED_ALPHA);
    }
}
