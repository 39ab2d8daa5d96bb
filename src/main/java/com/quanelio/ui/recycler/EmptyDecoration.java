/*
 * Paints the whole canvas in one background color, beneath the items, when the adapter holds only
 * a single item of the given empty view type; create takes that color from the ivory resource.
 */
package com.quanelio.ui.recycler;

import android.content.Context;
import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

import com.quanelio.R;
import com.quanelio.ui.utils.ContextUtils;

public class EmptyDecoration extends RecyclerView.ItemDecoration {

    public static EmptyDecoration create(Context context, int emptyItemView) {
        return new EmptyDecoration(emptyItemView, ContextUtils.getColor(context, R.color.ivory));
    }

    private final int backgroundColor;
    private final int emptyItemView;

    public EmptyDecoration(int emptyItemView, int backgroundColor) {
        this.emptyItemView = emptyItemView;
        this.backgroundColor = backgroundColor;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter != null) {
            // Example: one item whose type matches gets the fill, while zero items or two items
            // get none.
            boolean empty = adapter.getItemCount() == 1 && adapter.getItemViewType(0) == emptyItemView;
            if (empty) {
                c.drawColor(backgroundColor);
            }
        }
    }
}
