/*
 * Lays out ten numbered entries, one per rating, in two rows of five square cells centred
 * vertically, and reports the tapped value to a listener. The constructor inflates the entries and
 * wires their click handlers. onMeasure then sizes the cells and computes the spacing that
 * onLayout reads back from fields. A click marks only the tapped entry as activated and passes its
 * 1-based value on.
 */
package com.quanelio.app.survey.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanelio.R;
import com.quanelio.ui.utils.ViewUtils;

/**
 * Composite: 2 rows of 5 entries each labeled with numbers from 1 to 10.
 * The clicked entry defines the rating value: 1-10
 */
public class SurveyNumericBar extends ViewGroup {

    /**
     * Fixed entry count; the measuring and layout code below hard-codes five columns and two rows
     * to match it.
     */
    private static final int OPTIONS = 10;

    /**
     * Gap between neighbouring cells in a row, computed in onMeasure and read in onLayout.
     */
    private int horizontalSpacing;
    /**
     * Vertical offset that centres the two rows, also computed in onMeasure; onLayout shadows it
     * with a local of the same name and reads this one through this.top.
     */
    private int top;
    /**
     * Optional; when null, clicks still update the activated state but report nothing.
     */
    private OnOptionChangedListener onOptionChangedListener;

    public SurveyNumericBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflateOptions(context);
    }

    /**
     * Inflates each entry without attaching it so addView can add it in order. The child index
     * then matches value - 1.
     */
    private void inflateOptions(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);

        for (int i = 0; i < OPTIONS; i++) {
            View entry = inflater.inflate(R.layout.view_promo_survey_entry, this, false);
            TextView text = entry.findViewById(R.id.text);
            text.setText(String.valueOf(i + 1));

            // The value is copied into a final local so the click lambda captures this entry's
            // number rather than the loop variable.
            final int value = i + 1;
            entry.setOnClickListener(view -> select(view, value));

            addView(entry);
        }
    }

    /**
     * Activates only the tapped child and clears every other one, so at most one entry shows as
     * selected before the listener is told.
     */
    private void select(View view, int value) {
        for (int i = 0, count = getChildCount(); i < count; i++) {
            View child = getChildAt(i);
            ViewUtils.setActivated(child, child == view);
        }

        if (null != onOptionChangedListener) {
            onOptionChangedListener.onOptionChanged(this, value);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);

        int width = w - getPaddingLeft() - getPaddingRight();
        int height = h - getPaddingTop() - getPaddingBottom();

        // Cells are square and must fit five across and two down. Example: a content area of
        // 560x200 gives min(112, 100) = 100.
        int side = Math.min(width / 5, height / 2);

        int spec = MeasureSpec.makeMeasureSpec(side, MeasureSpec.EXACTLY);

        for (int i = 0, count = getChildCount(); i < count; i++) {
            getChildAt(i).measure(spec, spec);
        }

        // Leftover width is split into the four gaps between five cells. With width 560 and side
        // 100 this is (560 - 500) / 4 = 15.
        horizontalSpacing = (width - 5 * side) / 4;
        // Half the leftover height. With height 300 and side 100 this is 50, so the rows span
        // 50..250, leaving 50 below as well.
        int verticalSpacing = (height - 2 * side) / 2;
        top = verticalSpacing;

        setMeasuredDimension(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop() + this.top;

        for (int i = 0, count = getChildCount(); i < count; i++) {
            View child = getChildAt(i);
            // Position within the row. Example: child 7 gives 7 % 5 = 2, so x = left + 2 * side +
            // 2 * spacing.
            int rowIndex = i % 5;
            int x = left + child.getMeasuredWidth() * rowIndex + rowIndex * horizontalSpacing;
            // i / 5 picks the row (0 or 1). Rows sit directly on top of each other with no gap
            // between them.
            int y = top + i / 5 * child.getMeasuredHeight();
            layoutChild(child, x, y);
        }
    }

    private static void layoutChild(View child, int x, int y) {
        child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
    }

    public void setOnOptionChangedListener(OnOptionChangedListener onOptionChangedListener) {
        this.onOptionChangedListener = onOptionChangedListener;
    }

    public interface OnOptionChangedListener {

        void onOptionChanged(SurveyNumericBar view, int value);
    }
}
