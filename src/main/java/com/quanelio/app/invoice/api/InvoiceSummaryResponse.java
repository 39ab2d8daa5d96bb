/*
 * Models the invoice summary: the pending amount, flags for seeing more invoices and changing
 * plan, the additional-charges block and a list of base InvoiceResponse items.
 */
package com.quanelio.app.invoice.api;

import com.quanelio.core.api.php.PhpBool;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InvoiceSummaryResponse {
    @SerializedName("pending")
    private String pendingAmount;
    private PhpBool canSeeMoreInvoices;
    private PhpBool canChangePlan;
    @SerializedName("additionalCharges")
    private InvoiceAdditionalCharges additionalCharges;

    private List<InvoiceResponse> invoices;

    /**
     * A boxed Boolean, so it is null when the key is missing. Callers must handle null from
     * isBizumActive before unboxing it.
     */
    private Boolean bizum_active;

    public String pendingAmount() { return pendingAmount; }
    public PhpBool canSeeMoreInvoices() { return canSeeMoreInvoices; }
    public InvoiceAdditionalCharges additionalCharges() { return additionalCharges; }
    public List<InvoiceResponse> invoices() { return invoices; }
    public PhpBool canChangePlan() { return canChangePlan; }
    public Boolean isBizumActive() { return bizum_active; }
}
