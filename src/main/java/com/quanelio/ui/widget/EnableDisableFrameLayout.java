/*
 * Ties the container's alpha to its enabled state. setEnabled and setDisabledAlpha both recompute
 * the alpha, so the result is the same whichever is called first.
 */
package com.quanelio.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A container that, when disabled, is dimmed to {@code disabledAlpha} and takes the touches
 * away from its children.
 */
public class EnableDisableFrameLayout extends FrameLayout {

    /**
     * With the default of 1, disabling changes nothing visually; set 0.5 and a disabled frame is
     * drawn at half opacity.
     */
    private float disabledAlpha = 1F;

    public EnableDisableFrameLayout(Context context) {
        super(context);
    }

    public EnableDisableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getDisabledAlpha() {
        return disabledAlpha;
    }

    public void setDisabledAlpha(float disabledAlpha) {
        this.disabledAlpha = disabledAlpha;
        setAlpha(isEnabled() ? 1F : disabledAlpha);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1F : disabledAlpha);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true while disabled sends every touch to this view's own onTouchEvent, so no
        // child receives any.
        return !isEnabled() || super.onInterceptTouchEvent(ev);
    }
}
