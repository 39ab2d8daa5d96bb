/*
 * Draws a round checkbox by tinting one of two drawables, an unchecked ring or a check circle,
 * according to the view's state. onStateChange turns the activated and selected states into error
 * and checked flags. draw picks the drawable and color from those flags, with error taking
 * precedence over checked. Both drawables share this drawable's bounds, and the unchecked one
 * supplies the intrinsic size.
 */
package com.quanelio.ui.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.quanelio.R;
import com.quanelio.ui.utils.ContextUtils;
import com.quanelio.ui.utils.DrawableUtils;

public class RoundCheckboxDrawable extends Drawable {

    private static final int ATTR_ACTIVATED = android.R.attr.state_activated;
    private static final int ATTR_SELECTED = android.R.attr.state_selected;

    public static RoundCheckboxDrawable create(Context context) {
        return new RoundCheckboxDrawable(
                ContextUtils.getDrawable(context, R.drawable.ic_radio_button_unchecked_24dp_white),
                ContextUtils.getDrawable(context, R.drawable.ic_check_circle_24dp_white),
                ContextUtils.getColor(context, R.color.input_error_color),
                ContextUtils.getColor(context, R.color.input_focus_color),
                ContextUtils.getColor(context, R.color.input_normal_color)
        );
    }

    /**
     * Differs from the first overload only in taking the unchecked color directly instead of from
     * resources.
     */
    public static RoundCheckboxDrawable create(Context context, int normalColor) {
        return new RoundCheckboxDrawable(
                ContextUtils.getDrawable(context, R.drawable.ic_radio_button_unchecked_24dp_white),
                ContextUtils.getDrawable(context, R.drawable.ic_check_circle_24dp_white),
                ContextUtils.getColor(context, R.color.input_error_color),
                ContextUtils.getColor(context, R.color.input_focus_color),
                normalColor
        );
    }

    private final Drawable normal;
    private final Drawable checked;

    private int errorColor;
    private int checkedColor;
    private int normalColor;

    private boolean isError;
    private boolean isChecked;

    public RoundCheckboxDrawable(Drawable normal, Drawable checked, int errorColor, int checkedColor, int normalColor) {
        // mutate gives each drawable its own state, so the tinting in draw does not alter other
        // users of the same resource.
        this.normal = normal.mutate();
        this.checked = checked.mutate();
        this.errorColor = errorColor;
        this.checkedColor = checkedColor;
        this.normalColor = normalColor;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        normal.setBounds(bounds);
        checked.setBounds(bounds);
    }

    @Override
    public void draw(Canvas canvas) {

        final int c = canvas.save();
        try {

            final Drawable drawable;

            // Error reuses the unchecked ring in errorColor, so an error shows as an unchecked box
            // whatever the selected state.
            if (isError) {
                drawable = DrawableUtils.setColor(normal, errorColor);
            } else if (isChecked) {
                drawable = DrawableUtils.setColor(checked, checkedColor);
            } else {
                drawable = DrawableUtils.setColor(normal, normalColor);
            }

            drawable.draw(canvas);

        } finally {
            canvas.restoreToCount(c);
        }
    }

    // activated state marks an error, selected state marks the checkbox as checked
    @Override
    protected boolean onStateChange(int[] stateSet) {

        boolean activated = false;
        boolean selected = false;

        // A null or empty state set clears both flags.
        if (stateSet != null && stateSet.length > 0) {

            for (int item : stateSet) {

                // The guards keep a flag true once a matching item is seen; without them a later,
                // different item would reset it to false.
                if (!activated) {
                    activated = ATTR_ACTIVATED == item;
                }

                if (!selected) {
                    selected = ATTR_SELECTED == item;
                }
            }
        }

        // Reports a change when either flag differs, telling the caller that the look changed.
        final boolean changed = isError != activated || isChecked != selected;

        if (changed) {
            isError = activated;
            isChecked = selected;
        }

        return changed;
    }

    @Override
    public boolean isStateful() {
        return true;
    }

    @Override
    public int getIntrinsicWidth() {
        return normal.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return normal.getIntrinsicHeight();
    }

    /**
     * Uses one color for both the unchecked and checked looks; errorColor is kept.
     */
    public void setColor(int color) {
        setColors(color, color);
    }

    /**
     * The new colors are read on the next draw; this method does not request one itself.
     */
    public void setColors(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }
}
