/*
 * Models the invoice list response: invoices extended with a delivery address and per-category
 * product totals, plus the same additional-charges block the summary carries. The delivery type
 * here holds only an address and is separate from InvoiceDetailsResponse.InvoiceDelivery.
 */
package com.quanelio.app.invoice.api;

import java.util.List;

public class InvoiceListV2Response {

    private List<InvoiceResponseAddon> invoices;
    private InvoiceAdditionalCharges additionalCharges;

    public List<InvoiceResponseAddon> invoices() {
        return invoices;
    }

    public InvoiceAdditionalCharges additionalCharges() {
        return additionalCharges;
    }

    public static class InvoiceDelivery {
        private String address;

        public String address() {return address;}
    }

    /**
     * The coffee, water and others totals arrive as strings and are passed through without any
     * arithmetic.
     */
    public static class InvoiceProductTotals {
        private String coffee;
        private String others;
        private String water;

        public String water() {
            return water;
        }

        public String coffee() {
            return coffee;
        }

        public String others() {
            return others;
        }
    }

    public static class InvoiceResponseAddon extends InvoiceResponse {
        private InvoiceDelivery delivery;
        private InvoiceProductTotals productTotals;

        public InvoiceDelivery delivery() {
            return delivery;
        }

        public InvoiceProductTotals productTotals() {
            return productTotals;
        }
    }

}
