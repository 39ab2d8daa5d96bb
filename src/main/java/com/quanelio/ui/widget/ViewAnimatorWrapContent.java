package com.quanelio.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewAnimator;

/**
 * A ViewAnimator that wraps the child it shows (a ViewAnimator measures all its children
 * and takes the size of the largest).
 */
public class ViewAnimatorWrapContent extends ViewAnimator {

    public ViewAnimatorWrapContent(Context context) {
        super(context);
        setMeasureAllChildren(false);
    }

    public ViewAnimatorWrapContent(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMeasureAllChildren(false);
    }
}
