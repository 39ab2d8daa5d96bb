/*
 * Shows a tappable "see more" row whose layout is handed to ItemLayout by resource id. On bind,
 * the whole root view of the row forwards clicks to the supplied callbacks.
 */
package com.quanelio.app.invoice.ui.summary;

import com.quanelio.R;

import io.noties.adapt.CachingHolder;
import io.noties.adapt.ItemLayout;

public class InvoiceSummarySeeMoreItem extends ItemLayout {
    private final Callbacks callbacks;

    public InvoiceSummarySeeMoreItem(Callbacks callbacks) {
        super(0L, R.layout.adapt_invoice_summary_see_more);
        this.callbacks = callbacks;
    }

    @Override
    public void bind(CachingHolder holder) {
        holder.itemView().setOnClickListener(view -> callbacks.onClick());
    }

    public interface Callbacks {
        void onClick();
    }
}
