/*
 * Shows one price breakdown section title. The id comes from the caller; the fragment passes the
 * section's position in the breakdown.
 */
package com.quanelio.app.invoice.ui.detail;

import android.widget.TextView;

import com.quanelio.R;

import io.noties.adapt.CachingHolder;
import io.noties.adapt.ItemLayout;

public class InvoiceDetailBreakdownSectionItem extends ItemLayout {

    private final String text;

    public InvoiceDetailBreakdownSectionItem(long id, String text) {
        super(id, R.layout.adapt_invoice_detail_breakdown_section);
        this.text = text;
    }

    @Override
    public void bind(CachingHolder holder) {
        final TextView textView = holder.requireView(R.id.text);
        textView.setText(text);
    }
}
