/*
 * Holds the pay-invoices result: a ticket string and a URL.
 */
package com.quanelio.app.invoice.api;

public class InvoicePayResponse {
    private String ticket;
    private String url;

    public String url() { return url; }
    public String ticket() { return ticket; }
}
