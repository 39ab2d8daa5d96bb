/*
 * Supplies sample rows for a layout preview of the invoice row. It builds three invoices, sets
 * each number to its list index, and selects those that cannot be excluded or that have an even
 * index. The callback is empty, so taps do nothing, and dividers are inserted between the rows.
 */
package com.quanelio.app.invoice.ui.pay.select;

import android.content.Context;
import android.util.AttributeSet;

import com.quanelio.app.invoice.Invoice;
import com.quanelio.core.utils.IxUtil;
import com.quanelio.ui.adapt.IxAdaptDividerCompose;
import com.quanelio.ui.preview.AdaptPreviewLayout;

import ix.Ix;

import java.math.BigDecimal;
import java.util.List;

class __InvoiceItemPreview extends AdaptPreviewLayout {

    public __InvoiceItemPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public List<io.noties.adapt.Item<?>> items() {

        final InvoiceItem.Callbacks callbacks = item -> {};

        return Ix.fromArray(
                new Invoice()
                        .title("Invoice #1")
                        .canExcludeFromPayment(true)
                        .paymentSelectionDetail("Payment detail"),
                new Invoice()
                        .title("Other invoice 2020")
                        .canExcludeFromPayment(true)
                        .pendingAmount(new BigDecimal("777.0")),
                new Invoice()
                        .title("Cannot exclude")
                        .canExcludeFromPayment(false)
                        .paymentSelectionDetail("You have to...")
        )
                .compose(IxUtil::indexed)
                .map(it -> {
                    final Invoice invoice = it.value();
                    // The numbers become "0", "1" and "2" in list order.
                    invoice.number(String.valueOf(it.index()));
                    final InvoiceItem item = new InvoiceItem(invoice, callbacks);
                    // Index 0 is selected because its index is even. Index 1 is not selected,
                    // since it is excludable and odd. Index 2 is selected for both reasons.
                    item.setSelected(!item.invoice().canExcludeFromPayment() || it.index() % 2 == 0);
                    return item;
                })
                .compose(IxAdaptDividerCompose.divider())
                .toList();
    }
}
