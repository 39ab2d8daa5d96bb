/*
 * Dagger subcomponent that injects dependencies into the invoice screens: the PDF activity and the
 * selection, pay-method, detail and detail-list fragments. Each screen must call its inject method
 * before it uses any injected member.
 */
package com.quanelio.app.invoice.ui;

import com.quanelio.app.invoice.ui.detail.InvoiceDetailDetailsFragment;
import com.quanelio.app.invoice.ui.detail.InvoiceDetailListFragment;
import com.quanelio.app.invoice.ui.pay.select.InvoiceSelectPayMethodFragment;
import com.quanelio.app.invoice.ui.pay.select.InvoiceSelectionFragment;
import com.quanelio.app.invoice.ui.pdf.InvoicePdfActivity;

import dagger.Subcomponent;

@Subcomponent
public interface InvoicesComponent {
    void inject(InvoicePdfActivity invoicePdfActivity);
    void inject(InvoiceSelectionFragment invoiceSelectionFragment);
    void inject(InvoiceSelectPayMethodFragment invoiceSelectPayMethodFragment);
    void inject(InvoiceDetailDetailsFragment detailFragment);
    void inject(InvoiceDetailListFragment invoiceDetailListFragment);
}
