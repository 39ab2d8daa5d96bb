/*
 * Holds the invoice PDF response: the invoice content plus the screen title and the pay-prompt
 * texts.
 */
package com.quanelio.app.invoice.api;

import com.google.gson.annotations.SerializedName;

public class InvoicePdfResponse {
    private String invoice;
    /**
     * Hyphenated JSON keys such as text-button are not valid Java names, so SerializedName maps
     * each one onto its field.
     */
    @SerializedName("text-button")
    private String payButton;
    @SerializedName("text-title")
    private String payTitle;
    @SerializedName("text-description")
    private String payDescription;
    @SerializedName("title-screen")
    private String screenTitle;

    public String invoice() {
        return invoice;
    }

    public String payButton() { return payButton; }

    public String payTitle() {
        return payTitle;
    }

    public String payDescription() {
        return payDescription;
    }

    public String screenTitle() {
        return screenTitle;
    }
}
