/*
 * Draws a divider under each visible child of a single view type, inset by contentPadding, except
 * for the last list item. The last item's divider runs full width and is followed by an area
 * filled with bottomColor, down to at least the RecyclerView's bottom edge. getItemOffsets
 * reserves room below matching items for this drawing. Builder seeds every value from resources
 * and lets callers override them before build.
 */
package com.quanelio.ui.recycler;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quanelio.R;
import com.quanelio.ui.utils.ContextUtils;

public class ListItemDecoration extends RecyclerView.ItemDecoration {

    public static ListItemDecoration create(Context context, int listItemViewType) {
        return new Builder(context, listItemViewType).build();
    }

    public static Builder builder(Context context, int listItemViewType) {
        return new Builder(context, listItemViewType);
    }

    /**
     * Copied from the Builder; sizes are in pixels.
     */
    private final int listItemViewType;
    private final int dividerHeight;
    private final int dividerColor;
    private final int contentPadding;
    private final int bottomPadding;
    private final int bottomColor;
    private final boolean hasFooter;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect rect = new Rect();

    private ListItemDecoration(Builder builder) {
        this.listItemViewType = builder.listItemViewType;
        this.dividerHeight = builder.dividerHeight;
        this.dividerColor = builder.dividerColor;
        this.contentPadding = builder.contentPadding;
        this.bottomPadding = builder.bottomPadding;
        this.bottomColor = builder.bottomColor;
        this.hasFooter = builder.hasFooter;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null) {
            return;
        }
        // With a footer, the last list item is the one before it. For example, 10 items give
        // position 8 with a footer and 9 without.
        final int lastItem = hasFooter ? adapter.getItemCount() - 2
                : adapter.getItemCount() - 1;

        // The paint is shared, so the divider color is set again on each pass, because the bottom
        // fill leaves it at bottomColor.
        paint.setColor(dividerColor);

        RecyclerView.ViewHolder viewHolder;
        // Only children currently attached to the RecyclerView are visited.
        for (int i = 0, N = parent.getChildCount(); i < N; i++) {

            final View child = parent.getChildAt(i);

            viewHolder = parent.findContainingViewHolder(child);
            if (viewHolder == null) {
                continue;
            }

            if (listItemViewType != viewHolder.getItemViewType()) {
                continue;
            }

            final boolean isLastItem = lastItem == viewHolder.getAdapterPosition();

            // The last list item gets a divider starting at x = 0; the others are indented by
            // contentPadding.
            final int left = isLastItem ? 0 : contentPadding;
            // Adding translationY and rounding lets the divider follow an item while it is
            // animated.
            final int top = (int) (child.getBottom() + child.getTranslationY() + .5F);

            rect.set(left, top, child.getWidth(), top + dividerHeight);

            // The divider fades with its child; for example, an alpha of 0.5 gives 0.5 × 255 + 0.5
            // = 128.
            paint.setAlpha((int) (child.getAlpha() * 255F + 0.5F));

            c.drawRect(rect, paint);

            if (isLastItem) {
                paint.setAlpha(255);
                // The fill runs from the divider's bottom to the larger of bottomPadding below it
                // and the parent's height. For example, a bottom of 300 with padding 48 reaches
                // 1000 in a 1000 px list, and 348 in a 200 px list.
                rect.set(0, rect.bottom, child.getWidth(),
                        Math.max(rect.bottom + bottomPadding, parent.getHeight()));
                paint.setColor(bottomColor);
                c.drawRect(rect, paint);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final RecyclerView.Adapter adapter = parent.getAdapter();
        final RecyclerView.ViewHolder viewHolder = parent.findContainingViewHolder(view);
        if (adapter != null &&
                viewHolder != null &&
                listItemViewType == viewHolder.getItemViewType()) {
            if ((adapter.getItemCount() - 1) == viewHolder.getAdapterPosition()) {
                outRect.set(0, 0, 0, dividerHeight + bottomPadding);
            } else {
                outRect.set(0, 0, 0, dividerHeight);
            }
        }
    }

    /**
     * Holds defaults read from resources; hasFooter starts as false.
     */
    public static class Builder {
        private final int listItemViewType;
        private int dividerHeight;
        private int dividerColor;
        private int contentPadding;
        private int bottomPadding;
        private int bottomColor;
        private boolean hasFooter;

        /**
         * Package-private, so callers outside the package go through create or builder.
         */
        Builder(Context context, int listItemViewType) {
            this.listItemViewType = listItemViewType;
            Resources resources = context.getResources();
            this.dividerHeight = resources.getDimensionPixelSize(R.dimen.divider_height);
            this.dividerColor = ContextUtils.getColor(context, R.color.divider_color);
            this.contentPadding = resources.getDimensionPixelSize(R.dimen.content_padding);
            this.bottomPadding = resources.getDimensionPixelSize(R.dimen.list_bottom_padding);
            this.bottomColor = ContextUtils.getColor(context, R.color.ivory);
        }

        public Builder dividerHeight(int dividerHeight) {
            this.dividerHeight = dividerHeight;
            return this;
        }

        public Builder dividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public Builder contentPadding(int contentPadding) {
            this.contentPadding = contentPadding;
            return this;
        }

        public Builder bottomPadding(int bottomPadding) {
            this.bottomPadding = bottomPadding;
            return this;
        }

        public Builder bottomColor(int bottomColor) {
            this.bottomColor = bottomColor;
            return this;
        }

        public Builder hasFooter(boolean hasFooter) {
            this.hasFooter = hasFooter;
            return this;
        }

        public ListItemDecoration build() {
            return new ListItemDecoration(this);
        }
    }
}
