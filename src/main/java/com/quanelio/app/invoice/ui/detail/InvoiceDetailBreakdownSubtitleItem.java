/*
 * Static subtitle row for the price breakdown: its id is fixed at 0 and bind sets nothing because
 * the layout holds all the content.
 */
package com.quanelio.app.invoice.ui.detail;

import com.quanelio.R;

import io.noties.adapt.CachingHolder;
import io.noties.adapt.ItemLayout;

public class InvoiceDetailBreakdownSubtitleItem extends ItemLayout {

    public InvoiceDetailBreakdownSubtitleItem() {
        super(0L, R.layout.adapt_invoice_detail_breakdown_subtitle);
    }

    @Override
    public void bind(CachingHolder holder) {
    }
}
