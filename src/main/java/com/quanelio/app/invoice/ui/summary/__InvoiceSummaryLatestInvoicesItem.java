/*
 * Preview layout that gives AdaptPreviewLayout three sample latest-invoices items, so the row can
 * be rendered without real data. The samples use two hand-built invoices with fixed numbers,
 * amounts and titles. The first two items each hold one invoice and differ only in the boolean
 * flag. The third holds both invoices with the flag false. Each sample has a distinct id: 1, 2 and
 * 3.
 */
package com.quanelio.app.invoice.ui.summary;

import android.content.Context;
import android.util.AttributeSet;

import com.quanelio.app.invoice.Invoice;
import com.quanelio.ui.preview.AdaptPreviewLayout;

import io.noties.adapt.Item;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

class __InvoiceSummaryLatestInvoicesItem extends AdaptPreviewLayout {
    public __InvoiceSummaryLatestInvoicesItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public List<Item<?>> items() {
        // Both callbacks are empty, so taps in the preview have no effect.
        InvoiceSummaryLatestInvoicesItem.Callbacks callbacks = new InvoiceSummaryLatestInvoicesItem.Callbacks() {
            @Override
            public void onInvoiceClick(Invoice invoice) {

            }

            @Override
            public void onChangePlan() {

            }
        };

        Invoice invoice1 = new Invoice();
        invoice1.number("1");
        invoice1.setAmount(new BigDecimal("10.5"));
        invoice1.title("May 2028");
        Invoice invoice2 = new Invoice();
        invoice2.number("2");
        invoice2.setAmount(new BigDecimal("99.9"));
        invoice2.title("June 2088");
        // invoice1 is the same object in all three items, so a change to it would show in every
        // sample row.
        return Arrays.asList(
                new InvoiceSummaryLatestInvoicesItem(1, Collections.singletonList(invoice1), false, callbacks),
                new InvoiceSummaryLatestInvoicesItem(2, Collections.singletonList(invoice1), true, callbacks),
                new InvoiceSummaryLatestInvoicesItem(3, Arrays.asList(invoice1, invoice2), false, callbacks)
        );
    }
}
