/*
 * Lays out legend entries, each an icon plus a title inflated from a layout, in a grid with a
 * fixed number of columns. setLegends reuses existing children by index, binds each legend, and
 * drops extra children. onMeasure gives each child an equal column width, records the tallest
 * child of every row, and stores each child's top-left in its LayoutParams. onLayout only applies
 * those stored positions, so it depends on a measure pass having run first.
 */
package com.quanelio.app.delivery.ui.main;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanelio.R;

import ix.Ix;
import ix.IxFunction;

import java.util.List;

@Deprecated
public class CalendarLegendView extends FrameLayout {

    private static final int DEFAULT_COLUMNS = 2;

    /**
     * Maps a row index to the tallest measured child in that row. It is rebuilt on every measure
     * and summed to get this view's height.
     */
    private final SparseIntArray intArray = new SparseIntArray();

    private int columns;
    private boolean verticalAlignCenter;

    public CalendarLegendView(Context context, AttributeSet attrs) {
        super(context, attrs);

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CalendarLegendView);

        try {

            // Attributes are read by position in the CalendarLegendView styleable. Columns default
            // to 2.
            this.columns = a.getInteger(0, DEFAULT_COLUMNS);
            this.verticalAlignCenter =
                    a.getBoolean(1, false);

            // Sample legends are read from the third attribute only in layout preview mode. At
            // runtime, legends arrive only through setLegends.
            if (isInEditMode()) {
                processLegendsEditMode(a);
            }

        } finally {
            a.recycle();
        }
    }

    private void processLegendsEditMode(TypedArray a) {

        final int defaultEditModeColor = Color.TRANSPARENT;

        // Null, empty or "0" maps to transparent, which the drawable treats as "don't draw". Any
        // other string goes to Color.parseColor.
        final IxFunction<String, Integer> str2color = (str) -> {
            if (str == null || str.isEmpty() || "0".equals(str)) {
                return defaultEditModeColor;
            }
            return Color.parseColor(str);
        };

        // legend is '|' separated array, where every item consists from 3 comma separated values:
        // title color stroke-color
        // Title,0,0
        final String legends = a.getString(2);
        if (legends != null) {
            // e.g. "Today,0,#999999|Busy,#FF0000" gives "Today" with no fill and a grey stroke,
            // and "Busy" with a red fill and no stroke. Any missing field becomes transparent.
            setLegends(Ix.fromArray(legends.split("\\|"))
                    .map(s -> s.split(","))
                    .map(arr -> CalendarLegend.create(
                            arr.length > 0 ? arr[0] : "",
                            arr.length > 1 ? str2color.apply(arr[1]) : defaultEditModeColor,
                            arr.length > 2 ? str2color.apply(arr[2]) : defaultEditModeColor
                    ))
                    .toList());
        }
    }

    public void reset() {
        removeAllViews();
    }

    /**
     * Children are matched to legends by position. With 5 children and 3 legends, the first 3 are
     * rebound and the last 2 are removed.
     */
    public void setLegends(List<CalendarLegend> legends) {
        final int size = legends.size();
        if (size == 0) {
            reset();
            return;
        }

        for (int i = 0; i < size; i++) {
            final Holder holder = ensureHolderAt(i);
            bindLegend(holder, legends.get(i));
        }

        // remove excess views
        for (int i = getChildCount() - 1; i >= size; i--) {
            removeViewAt(i);
        }
    }

    /**
     * setLegends asks for indices in ascending order from 0, so a new holder is always appended
     * exactly at the requested index. For an existing child, a fresh Holder looks up its icon and
     * text views again.
     */
    private Holder ensureHolderAt(int index) {
        if (index >= getChildCount()) {
            final Holder holder = createHolder();
            addView(holder.view);
            return holder;
        }

        // we know we have Holder
        final View view = getChildAt(index);
        return new Holder(view);
    }

    private void bindLegend(Holder holder, CalendarLegend legend) {

        final Drawable drawable = CalendarLegendDrawable
                .circle(legend.iconColor(), legend.iconStrokeColor());

        final int size;
        {
            // 12dp rounded to the nearest pixel, e.g. density 2.75 gives 33 + 0.5 = 33.5, which
            // truncates to 33.
            final float dp12 = getResources().getDisplayMetrics().density * 12F;
            //noinspection UnnecessaryLocalVariable
            final float tmp = dp12 + 0.5F;
            size = (int) tmp;
        }

        // Setting bounds also runs onBoundsChange, which computes the drawable's square and
        // centring offsets.
        drawable.setBounds(0, 0, size, size);

        holder.iconView.setImageDrawable(drawable);
        holder.textView.setText(legend.title());

        // The title's text layout and the icon height are known only after layout. The alignment
        // therefore waits for the next pre-draw pass, then unregisters itself so it runs once.
        final ViewTreeObserver.OnPreDrawListener listener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {

                // at this moment we already know textView height, and can perform a necessary translation
                // for iconView
                final Layout layout = holder.textView.getLayout();
                if (layout != null) {
                    // align icon bottom with the baseline of the first line
                    final int lineBaseline = layout.getLineBaseline(0);
                    // e.g. a baseline at 30 px and an icon 33 px tall give translationY = −3,
                    // lifting the icon's bottom onto the baseline.
                    holder.iconView.setTranslationY(lineBaseline - holder.iconView.getHeight());
                }

                final ViewTreeObserver observer = holder.textView.getViewTreeObserver();
                // The observer fetched at registration may since have been replaced. Removing a
                // listener from an observer that is no longer alive throws, hence the check.
                if (observer.isAlive()) {
                    observer.removeOnPreDrawListener(this);
                }

                return true;
            }
        };

        holder.textView.getViewTreeObserver().addOnPreDrawListener(listener);
    }

    private Holder createHolder() {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        // The parent is passed but not attached, so inflation builds this view's own LayoutParams
        // from the entry's attributes. onMeasure relies on that type when it casts. ensureHolderAt
        // adds the view to the grid.
        final View view = inflater.inflate(R.layout.view_calendar_legend_entry, this, false);
        return new Holder(view);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // super should not be called

        final int width = MeasureSpec.getSize(widthMeasureSpec);

        final int paddingStart = getPaddingLeft();
        final int paddingTop = getPaddingTop();

        // e.g. a width of 400, padding of 16 on each side and 2 columns give w = 184. Child 3
        // lands in row 1, column 1, at left = 184 + 16 = 200.
        final int w = (width - paddingStart - getPaddingRight()) / columns;
        final int width_spec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
        // An UNSPECIFIED height lets each child take its natural height.
        final int heightMeasureSpec2 = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

        intArray.clear();

        final int count = getChildCount();

        int top = paddingTop;

        for (int i = 0; i < count; i++) {

            final int row = i / columns;

            final View child = getChildAt(i);

            final int left = i % columns * w + paddingStart;

            final LayoutParams lp =
                    (LayoutParams) child.getLayoutParams();

            // At the first child of a row, top moves down by the height of the previous row, which
            // is complete by then. For row 0, get(-1, 0) returns 0.
            if (i % columns == 0) {
                top += intArray.get(row - 1, 0);
            }

            child.measure(width_spec, heightMeasureSpec2);

            // keep the tallest child height of each row
            final int maxHeight = Math.max(child.getMeasuredHeight(), intArray.get(row, 0));
            intArray.put(row, maxHeight);

            lp.x = left;
            lp.y = top;
        }

        // now we should apply height, center height values
        if (verticalAlignCenter) {

            final int count2 = getChildCount();

            for (int i = 0; i < count2; i++) {

                final int row = i / columns;

                final View child = getChildAt(i);

                final LayoutParams lp =
                        (LayoutParams) child.getLayoutParams();

                final int maxHeight = intArray.get(row);

                final int v = maxHeight - child.getMeasuredHeight();
                final int delta = v / 2;

                lp.y = lp.y + delta;
            }
        }

        // Rows have no spacing between them, so the sum of each row's tallest child equals the
        // distance the top offsets covered.
        int totalHeight = 0;
        final int size = intArray.size();
        for (int i = 0; i < size; i++) {
            totalHeight += intArray.valueAt(i);
        }

        // Only the size of the width spec is used, and the height spec is ignored. The height
        // always fits the content.
        setMeasuredDimension(width,
                paddingTop + totalHeight + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        final int count = getChildCount();

        for (int i = 0; i < count; i++) {

            final View child = getChildAt(i);

            final LayoutParams lp =
                    (LayoutParams) child.getLayoutParams();

            // Positions come straight from the x and y that onMeasure stored, in this view's
            // coordinates including padding.
            child.layout(
                    lp.x, lp.y,
                    lp.x + child.getMeasuredWidth(),
                    lp.y + child.getMeasuredHeight()
            );
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Accepting only this class makes addView convert any other params through
        // generateLayoutParams, so the casts in onMeasure and onLayout hold.
        return p instanceof CalendarLegendView.LayoutParams;
    }

    @Override
    protected ViewGroup
            .LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {

        // FrameLayout params are tested first: they also extend MarginLayoutParams, and this keeps
        // their gravity as well as their margins.
        if (lp instanceof FrameLayout.LayoutParams) {
            return new LayoutParams((FrameLayout.LayoutParams) lp);
        }
        if (lp instanceof MarginLayoutParams) {
            return new LayoutParams((MarginLayoutParams) lp);
        }

        return new LayoutParams(lp);
    }

    /**
     * x and y hold the child's top-left as computed in onMeasure.
     */
    public static class LayoutParams extends FrameLayout.LayoutParams {

        int x;
        int y;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(FrameLayout.LayoutParams source) {
            super(source);
        }
    }

    private static class Holder {

        final View view;

        final ImageView iconView;
        final TextView textView;

        Holder(View view) {

            this.view = view;

            iconView = view.findViewById(R.id.view_calendar_legend_entry_icon);
            textView = view.findViewById(R.id.view_calendar_legend_entry_text);
        }
    }
}
