/*
 * Lays out its child image views in one horizontal row, starting at the right edge, with each
 * child overlapping the next one by offset pixels. prepareImageViews adds or removes children at
 * index 0 until there are exactly count of them, and returns them last-to-first; onMeasure and
 * onLayout both read the offset and the children's measured sizes, so their arithmetic must stay
 * in step. New children are inflated from imageLayoutResId, which has to be set, either in XML or
 * through the setter, before the first call that adds a view.
 */
package com.quanelio.app.delivery.ui.detail.normal;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quanelio.R;

import java.util.ArrayList;
import java.util.List;

public class MegaCourierImageView extends ViewGroup {

    private int imageLayoutResId;
    private int offset;

    public MegaCourierImageView(Context context) {
        super(context);
    }

    public MegaCourierImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both values default to 0 when the attribute is missing; the TypedArray is recycled in
        // finally even if a lookup throws.
        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.MegaCourierImageView);
            try {
                imageLayoutResId = attributes.getResourceId(0, 0);
                offset = attributes.getDimensionPixelSize(1, 0);
            } finally {
                attributes.recycle();
            }
        }
    }

    public void setImageLayoutResId(int imageLayoutResId) {
        this.imageLayoutResId = imageLayoutResId;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * Worked example: with 1 child and count 3, two views are inserted at index 0 and the result
     * is [child2, child1, child0]. Because onLayout puts child0 at the right edge, the first
     * element returned is the leftmost view. Children that already exist are reused, not rebuilt.
     */
    public List<ImageView> prepareImageViews(int count) {
        final int childCount = getChildCount();
        final List<ImageView> out;
        if (count < childCount) {
            for (int i = childCount - count; i > 0; i--) {
                // Removing from index 0 drops the children nearest the right edge and keeps the
                // rest.
                removeViewAt(0);
            }
        } else if (count > childCount) {
            for (int i = count - childCount; i > 0; i--) {
                addView(createView(), 0);
            }
        }
        out = new ArrayList<>(count);
        for (int i = count - 1; i >= 0; i--) {
            out.add((ImageView) getChildAt(i));
        }
        return out;
    }

    private View createView() {
        return LayoutInflater.from(getContext())
                .inflate(imageLayoutResId, this, false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int count = getChildCount();
        if (count == 0) {
            setMeasuredDimension(getMinimumWidth(), getMinimumHeight());
        } else {
            // Children are measured with no width limit, so each one takes the width it asks for;
            // the height spec is passed through unchanged.
            measureChildren(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec);
            int width = 0, height = 0;
            for (int i = 0; i < count; i++) {
                final View child = getChildAt(i);
                width += child.getMeasuredWidth();
                if (i != count - 1) {
                    // The offset is subtracted once for each gap between neighbours. Example: 3
                    // children 40px wide with offset 10 give 40*3 - 10*2 = 100.
                    width -= offset;
                }
                height = Math.max(height, child.getMeasuredHeight());
            }
            setMeasuredDimension(width, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // x starts at the view's own width, so child 0 ends at the right edge and every later
        // child is placed further left.
        int x = right - left;
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            child.layout(x - child.getMeasuredWidth(), 0, x, child.getMeasuredHeight());
            // Moving x by width minus offset makes the next child overlap this one by offset
            // pixels. With ViewGroup's default drawing order, the child with the higher index,
            // which sits further left, is drawn on top.
            x -= child.getMeasuredWidth() - offset;
        }
    }
}
