/*
 * A FrameLayout that caps its measured width at the maxWidth attribute; a spec within the limit,
 * or a zero limit, passes through unchanged.
 */
package com.quanelio.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.quanelio.R;

public class MaxWidthFrameLayout extends FrameLayout {

    private int maxWidth = 0;

    public MaxWidthFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxWidthFrameLayout);
        try {
            maxWidth = a.getDimensionPixelSize(0, 0);
        } finally {
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int width;
        // A zero or negative maxWidth means no cap.
        if (maxWidth <= 0) {
            width = widthMeasureSpec;
        } else {
            final int specWidth = MeasureSpec.getSize(widthMeasureSpec);
            if (specWidth <= maxWidth) {
                width = widthMeasureSpec;
            } else {
                // Example: maxWidth 600 and a spec of 1080 give an EXACTLY 600 spec, so the layout
                // is exactly 600 wide rather than at most 600. Specs of 600 or less pass through
                // with their mode.
                width = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY);
            }
        }

        super.onMeasure(width, heightMeasureSpec);
    }
}
