/*
 * A list item that only inflates a fixed divider layout for the payment section; implementing
 * ListDivider marks it as a divider for list code that checks that type.
 */
package com.quanelio.app.invoice.ui.detail;

import androidx.annotation.NonNull;

import com.quanelio.R;
import com.quanelio.ui.adapt.ListDivider;

import io.noties.adapt.CachingHolder;
import io.noties.adapt.ItemLayout;

public class InvoiceDetailPaymentSectionDividerItem extends ItemLayout implements ListDivider {

    /**
     * The caller supplies the id, so several dividers in one list can be kept distinct.
     */
    public InvoiceDetailPaymentSectionDividerItem(long id) {
        super(id, R.layout.adapt_invoice_detail_payment_section_divider);
    }

    @Override
    public void bind(@NonNull CachingHolder holder) {
        // empty
    }
}
