/*
 * Each frame, walks the attached child views in order and paints a filled strip at the top of a
 * child when it and the child before it both have the given invoice view type. The divider's
 * height and color come from resources through create. The Paint is built once and reused on every
 * draw.
 */
package com.quanelio.app.invoice.ui.pay.select;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quanelio.R;

// Draws a divider between two invoice items that follow each other
class InvoiceSelectionDecoration extends RecyclerView.ItemDecoration {

    @NonNull
    static InvoiceSelectionDecoration create(@NonNull Context context, int invoiceViewType) {
        final int height = context.getResources().getDimensionPixelSize(R.dimen.divider_height);
        final int color = context.getColor(R.color.divider_color);
        return new InvoiceSelectionDecoration(invoiceViewType, height, color);
    }

    /**
     * The adapter view type of invoice rows. Rows of any other type neither receive nor cause a
     * divider.
     */
    private final int invoiceViewType;
    private final int height;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    InvoiceSelectionDecoration(int invoiceViewType, int height, int color) {
        this.invoiceViewType = invoiceViewType;
        this.height = height;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.ViewHolder previous = null;
        for (int i = 0, count = parent.getChildCount(); i < count; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.ViewHolder holder = parent.getChildViewHolder(child);
            if (previous != null
                    && previous.getItemViewType() == invoiceViewType
                    && holder.getItemViewType() == invoiceViewType) {
                // Adds translationY so the strip follows rows during item animations, and adds 0.5
                // before the cast to round. A top of 100 with translation 20.6 gives 121.1, so the
                // strip is drawn at 121.
                final int top = (int) (child.getTop() + child.getTranslationY() + 0.5F);
                // The strip runs height pixels down from the lower row's top, inside that row,
                // because this decoration reserves no item offsets.
                c.drawRect(child.getLeft(), top, child.getRight(), top + height, paint);
            }
            previous = holder;
        }
    }
}
