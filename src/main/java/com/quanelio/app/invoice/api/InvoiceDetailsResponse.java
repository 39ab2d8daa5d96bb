/*
 * Models the invoice-details payload: an Invoice that extends the shared InvoiceResponse with
 * products, detail sections, delivery, payment, billing and sustainability data, plus
 * account-level flags and help text. The nested classes mirror the nested JSON objects and expose
 * only getters, so values are fixed once deserialized. The one method with logic, getAquamigo,
 * turns the raw Aquamigo block into the HomeInfo.Aquamigo model used by the account code.
 */
package com.quanelio.app.invoice.api;

import com.quanelio.app.account.HomeInfo;
import com.quanelio.app.account.api.model.HomeInfoResponse;
import com.quanelio.core.api.php.PhpBool;
import com.quanelio.core.api.php.PhpInt;

import java.util.List;

public class InvoiceDetailsResponse {

    /**
     * Inherits number, amounts, status and visibility flags from InvoiceResponse, so code written
     * against that base type also works on detail invoices.
     */
    public static class Invoice extends InvoiceResponse {
        private List<InvoiceProduct> products;
        private List<InvoiceDetail> details;
        private InvoiceDelivery delivery;
        private InvoicePayment payment;
        private InvoiceBilling billing;
        private Sustainability sustainability;

        public List<InvoiceProduct> products() { return products; }

        public List<InvoiceDetail> details() { return details; }

        public InvoiceDelivery delivery() { return delivery; }

        public InvoicePayment payment() { return payment; }

        public InvoiceBilling billing() { return billing; }

        public Sustainability sustainability() { return sustainability; }
    }

    public static class InvoiceProduct {
        private String productCode;
        private String productName;
        private String productPicture;
        /**
         * Quantity and sequence use the PhpInt wrapper and priceShow uses PhpBool, so callers must
         * unwrap them rather than read primitives.
         */
        private PhpInt quantity;
        private PhpInt sequence;
        private String quantityText;
        private PhpBool priceShow;
        private String price;
        private String priceText;

        public String productCode() { return productCode; }
        public String productName() { return productName; }
        public String productPicture() { return productPicture; }
        public PhpInt quantity() { return quantity; }
        public PhpInt sequence() { return sequence; }
        public String quantityText() { return quantityText; }
        public PhpBool priceShow() { return priceShow; }
        public String price() { return price; }
        public String priceText() { return priceText; }
    }

    /**
     * One titled section of the invoice breakdown. Each Line carries its own price text and
     * priceShow flag, so price visibility is decided line by line.
     */
    public static class InvoiceDetail {
        public static class Line {
            private String title;
            private String subtitle;
            private String price;
            private String priceText;
            private PhpBool priceShow;

            public String title() { return title; }
            public String subtitle() { return subtitle; }
            public String price() { return price; }
            public String priceText() { return priceText; }
            public PhpBool priceShow() { return priceShow; }
        }

        private String id;
        private String section;
        private List<Line> lines;

        public String id() { return id; }
        public String section() { return section; }
        public List<Line> lines() { return lines; }
    }

    public static class InvoiceDelivery {
        public static class Note {
            private String id;
            private String type;
            private String text;

            public String id() { return id; }
            public String type() { return type; }
            public String text() { return text; }
        }

        private String delegation;
        private String contract;
        private String address;
        private List<Note> deliveryNotes;

        public String delegation() { return delegation; }
        public String contract() { return contract; }
        public String address() { return address; }
        public List<Note> deliveryNotes() {return deliveryNotes; }
    }

    /**
     * All payment data, including the due date, arrives as plain strings, so any parsing or
     * formatting is left to the caller.
     */
    public static class InvoicePayment {
        private String type;
        private String details;
        private String dueDate;
        private String iban;
        private String reference;
        private String swift;

        public String type() { return type; }
        public String details() { return details; }
        public String dueDate() { return dueDate; }
        public String swift() { return swift; }
        public String iban() { return iban; }
        public String reference() { return reference; }
    }

    public static class InvoiceBilling {
        private String name;
        private String address;
        private String vat;

        public String name() { return name; }
        public String address() { return address; }
        public String vat() { return vat; }
    }

    private Invoice invoice;
    /**
     * Kept as the account module's wire type and exposed only after conversion through
     * getAquamigo.
     */
    private HomeInfoResponse.Aquamigo aquamigo;
    private PhpBool canChangePlan;
    private String help;

    public PhpBool canChangePlan() { return canChangePlan; }
    /**
     * Returns null when the block is absent. Otherwise it builds a new HomeInfo.Aquamigo on every
     * call, passing null as the constructor's second argument and the result of PhpBool.safeGet on
     * testAB as the last.
     */
    public HomeInfo.Aquamigo getAquamigo() { return aquamigo == null ? null : new HomeInfo.Aquamigo(aquamigo.title(), null, aquamigo.badge(), aquamigo.header(), aquamigo.message(), PhpBool.safeGet(aquamigo.testAB())); }
    public String help() { return help; }
    public Invoice invoice() { return invoice; }

    public static class Aquamigo {
        private String title;
        private String badge;
        private String header;
        private String message;
        private boolean testAB;
        private String status;
    }

    /**
     * Units is an int and the prices are preformatted strings. Units stays 0 when the field is
     * missing from the payload.
     */
    public static class SustainabilityEntry {
        private int units;
        private String unitPrice;
        private String totalPrice;

        public int units() { return units; }
        public String unitPrice() { return unitPrice; }
        public String totalPrice() { return totalPrice; }
    }

    /**
     * Holds delivered and collected entries, each with its own prices, and an overall total string
     * that this code never recomputes from the two entries.
     */
    public static class Sustainability {
        private SustainabilityEntry delivered;
        private SustainabilityEntry collected;
        private String total;

        public SustainabilityEntry delivered() { return delivered; }
        public SustainabilityEntry collected() { return collected; }
        public String total() { return total; }
    }
}
