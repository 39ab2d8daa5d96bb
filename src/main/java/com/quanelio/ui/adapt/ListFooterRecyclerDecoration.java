/*
 * Pads the bottom of a RecyclerView's last adapter item by a minimum footer height and fills the
 * space below it with the list background color. getItemOffsets reserves that space per child.
 * onDraw paints from the bottom of the last child down to the parent's bottom, but only while that
 * child is the adapter's final item.
 */
package com.quanelio.ui.adapt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quanelio.R;

public class ListFooterRecyclerDecoration extends RecyclerView.ItemDecoration {

    public static ListFooterRecyclerDecoration create(Context context) {
        final int minFooterHeight = context.getResources().getDimensionPixelSize(R.dimen.list_footer_min_height);
        final int listBackgroundColor = context.getColor(R.color.list_background);
        return new ListFooterRecyclerDecoration(minFooterHeight, listBackgroundColor);
    }

    /**
     * Reused across draws so onDraw allocates nothing.
     */
    private final Rect rect = new Rect();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final int minFooterHeight;

    public ListFooterRecyclerDecoration(int minFooterHeight, int listBackgroundColor) {
        this.minFooterHeight = minFooterHeight;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(listBackgroundColor);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final RecyclerView.Adapter<?> adapter = parent.getAdapter();
        final int n = adapter != null ? adapter.getItemCount() : 0;
        if (n == 0) {
            return;
        }
        // With no children the index is -1, getChildAt returns null, and the next check returns
        // early.
        final View lastChild = parent.getChildAt(parent.getChildCount() - 1);
        if (lastChild == null) {
            return;
        }
        final RecyclerView.ViewHolder viewHolder = parent.findContainingViewHolder(lastChild);
        if (viewHolder == null) {
            return;
        }
        // If the last attached child is not the final adapter item, the end of the list is off
        // screen and nothing is painted.
        if (viewHolder.getAbsoluteAdapterPosition() != n - 1) {
            return;
        }
        // Includes translationY so the fill follows the child during animations, and adds 0.5 to
        // round. For example, a bottom of 300 with a translation of 2.6 gives 302.6 + 0.5 = 303.1,
        // so y is 303.
        final int y = (int) (lastChild.getBottom() + lastChild.getTranslationY() + 0.5f);
        rect.set(0, y, parent.getWidth(), parent.getHeight());
        c.drawRect(rect, paint);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Reset first because the same Rect is reused for every child, and only the final item
        // gets a non-zero bottom.
        outRect.set(0, 0, 0, 0);
        final RecyclerView.ViewHolder viewHolder = parent.findContainingViewHolder(view);
        if (viewHolder == null) {
            return;
        }
        final RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter == null) {
            return;
        }
        if (viewHolder.getAbsoluteAdapterPosition() != adapter.getItemCount() - 1) {
            return;
        }
        outRect.set(0, 0, 0, minFooterHeight);
    }
}
