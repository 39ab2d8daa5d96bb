/*
 * Bundles the result of listing invoices: an evolution chart, the invoices themselves and any
 * additional charges. Each part is set on its own and returned exactly as stored.
 */
package com.quanelio.app.invoice;

import com.quanelio.app.invoice.api.InvoiceAdditionalCharges;

import java.util.List;

public class InvoiceList {

    private InvoiceEvolutionChart evolutionChart;

    /**
     * The list keeps whatever order the caller supplied; nothing here sorts or filters it.
     */
    private List<Invoice> invoices;

    private InvoiceAdditionalCharges additionalCharges;

    public InvoiceEvolutionChart evolutionChart() {
        return evolutionChart;
    }

    public void setEvolutionChart(InvoiceEvolutionChart evolutionChart) {
        this.evolutionChart = evolutionChart;
    }

    public List<Invoice> invoices() {
        return invoices;
    }

    public void setInvoices(List<Invoice> invoices) {
        this.invoices = invoices;
    }

    public InvoiceAdditionalCharges additionalCharges() {
        return additionalCharges;
    }

    public void setAdditionalCharges(InvoiceAdditionalCharges additionalCharges) {
        this.additionalCharges = additionalCharges;
    }

    @Override
    public String toString() {
        return "InvoiceListV2{" +
                "evolutionChart=" + evolutionChart +
                ", invoices=" + invoices +
                ", additionalCharges=" + additionalCharges +
                '}';
    }
}
