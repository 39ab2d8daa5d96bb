package com.quanelio.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Keeps the biggest height it was given: when the space shrinks (the keyboard is shown)
 * the layout and its background keep their height instead of squeezing.
 */
public class BiggestHeightFrameLayout extends FrameLayout {

    private int biggestHeight;

    public BiggestHeightFrameLayout(Context context) {
        super(context);
    }

    public BiggestHeightFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int height = getMeasuredHeight();
        if (height > biggestHeight) {
            biggestHeight = height;
        } else if (height < biggestHeight) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(biggestHeight, MeasureSpec.EXACTLY));
        }
    }
}
