/*
 * Groups a PDF url with the Invoice it belongs to and the Labels texts for its screen. Labels
 * holds a screen title plus the title, description and button text of the pay section.
 */
package com.quanelio.app.invoice;

public class InvoicePdf {

    /**
     * Static nested, so it can be built without an InvoicePdf instance.
     */
    public static class Labels {
        private final String screenTitle;
        private final String payTitle;
        private final String payDescription;
        private final String payButton;

        public Labels(String screenTitle, String payTitle, String payDescription, String payButton) {
            this.screenTitle = screenTitle;
            this.payTitle = payTitle;
            this.payDescription = payDescription;
            this.payButton = payButton;
        }

        public String screenTitle() {
            return screenTitle;
        }

        public String payTitle() {
            return payTitle;
        }

        public String payDescription() {
            return payDescription;
        }

        public String payButton() {
            return payButton;
        }
    }

    private final String pdfUrl;
    private final Invoice invoice;
    private final Labels labels;

    /**
     * Package-private, so only code in com.quanelio.app.invoice can create an InvoicePdf. Labels,
     * by contrast, has a public constructor.
     */
    InvoicePdf(String pdfUrl, Invoice invoice, Labels labels) {
        this.pdfUrl = pdfUrl;
        this.invoice = invoice;
        this.labels = labels;
    }

    public String pdfUrl() {
        return pdfUrl;
    }

    public Invoice invoice() {
        return invoice;
    }

    public Labels labels() {
        return labels;
    }
}
