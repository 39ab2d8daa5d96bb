/*
 * Puts the invoice total into the price view of the breakdown total layout under the fixed id 0,
 * exactly as the given string, with no parsing or formatting.
 */
package com.quanelio.app.invoice.ui.detail;

import android.widget.TextView;

import com.quanelio.R;

import io.noties.adapt.CachingHolder;
import io.noties.adapt.ItemLayout;

public class InvoiceDetailBreakdownTotalItem extends ItemLayout {

    private final String total;

    protected InvoiceDetailBreakdownTotalItem(String total) {
        super(0L, R.layout.adapt_invoice_detail_breakdown_total);
        this.total = total;
    }

    @Override
    public void bind(CachingHolder holder) {
        final TextView priceView = holder.requireView(R.id.price);
        priceView.setText(total);
    }
}
