/*
 * Holds the additional-charges block that comes with invoice lists and summaries: a header title,
 * a total and ordered line items. Each value is read-only after deserialization.
 */
package com.quanelio.app.invoice.api;

import java.util.List;

public class InvoiceAdditionalCharges {
    public static class Item {
        private int order;
        private String title;
        private String subtitle;
        private String value;

        public int order() { return order; }
        public String title() { return title; }
        public String subtitle() { return subtitle; }
        public String value() { return value; }
    }

    private String headerTitle;
    private String total;
    private List<Item> items;

    public String headerTitle() { return headerTitle; }
    public String total() { return total; }
    public List<Item> items() { return items; }
}
