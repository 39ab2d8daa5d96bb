/*
 * Declares invoice operations. Listing, summary, details, payment data, paying and fetching a PDF
 * each return an RxJava Single. The selected invoices, their total amount and an on/off flag are
 * plain synchronous state.
 */
package com.quanelio.app.invoice;

import io.reactivex.Single;

import java.math.BigDecimal;
import java.util.List;

public interface InvoiceManager {


    Single<InvoiceList> list();
    Single<InvoiceSummary> summary();
    Single<InvoiceDetails> details(String invoiceId);


    Single<InvoicePayment> payment();

    Single<InvoicePay> pay(List<Invoice> invoices, String paymentMethodId);


    BigDecimal getInvoicesTotalAmount();

    void setSelectedInvoices(List<Invoice> invoices);

    List<Invoice> getSelectedInvoices();

    void setBizumState(Boolean onOffBizumState);

    Boolean getBizumState();

    Single<InvoicePdf> invoicePdf(Invoice invoice);
}
