/*
 * Immutable holder for a payment screen: its title, the list of Invoice objects to pay and an
 * InvoiceAdditionalCharges value.
 */
package com.quanelio.app.invoice;

import com.quanelio.app.invoice.api.InvoiceAdditionalCharges;

import java.util.List;

public class InvoicePayment {
    private final String screenTitle;
    private final List<Invoice> invoices;
    private final InvoiceAdditionalCharges additionalCharges;

    public InvoicePayment(String screenTitle, List<Invoice> invoices, InvoiceAdditionalCharges additionalCharges) {
        this.screenTitle = screenTitle;
        this.invoices = invoices;
        this.additionalCharges = additionalCharges;
    }

    public String screenTitle() {
        return screenTitle;
    }

    /**
     * Returns the list passed to the constructor itself, so later changes made to that list
     * elsewhere show through here.
     */
    public List<Invoice> invoices() {
        return invoices;
    }

    public InvoiceAdditionalCharges additionalCharges() {
        return additionalCharges;
    }
}
