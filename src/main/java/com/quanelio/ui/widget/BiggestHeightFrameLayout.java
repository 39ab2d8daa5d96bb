package com.quanelio.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Keeps the biggest height it was given: when the space shrinks (the keyboard is shown)
 * the layout and its background keep their height instead of squeezing.
 */
public class BiggestHeightFrameLayout extends FrameLayout {

    public interface OnHeightChangedListener {
        void onHeightChanged(int oldHeight, int newHeight);
    }

    private int biggestHeight;
    private int lastHeight;
    private OnHeightChangedListener onHeightChangedListener;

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
        if (height != lastHeight && onHeightChangedListener != null) {
            onHeightChangedListener.onHeightChanged(biggestHeight, height);
        }
        lastHeight = height;
    }

    /** Called with the biggest height kept and the height now given (smaller while the keyboard shows). */
    public void onHeightChangedListener(OnHeightChangedListener listener) {
        this.onHeightChangedListener = listener;
    }
}
