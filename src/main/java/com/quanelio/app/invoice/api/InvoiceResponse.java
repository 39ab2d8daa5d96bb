/*
 * Describes one invoice as the server sends it; summary lists use it directly, and the list and
 * detail models extend it. Several fields are renamed through SerializedName, so their JSON keys
 * differ from the Java names. Flags use the PhpBool or PhpString wrappers rather than primitives.
 */
package com.quanelio.app.invoice.api;

import com.quanelio.core.api.php.PhpBool;
import com.quanelio.core.api.php.PhpString;
import com.google.gson.annotations.SerializedName;

public class InvoiceResponse {
    private String accountCode;
    /**
     * The JSON key expiredDebt fills pendingAmount, so trace server data by that key, not by the
     * field name.
     */
    @SerializedName("expiredDebt")
    private String pendingAmount;
    private String date;
    private String delegation;
    private String number;
    private String invoiceType;
    /**
     * The payable, visibleInPayment and canExcludeFromPayment flags are independent; none is
     * derived from another here.
     */
    private PhpBool payable;
    @SerializedName("status")
    private PhpString status;
    @SerializedName("labelStatusColor")
    private PhpString statusColor;
    private String discountAmount;
    private String amount;
    private String textDocument;
    private String textDescriptionDocument;
    /**
     * A plain int, so an invoice without lastDocumentsPriority gets 0 after deserialization.
     */
    @SerializedName("lastDocumentsPriority")
    private int listPriority;
    @SerializedName("visibleInLastDocuments")
    private PhpBool visibleInList;
    @SerializedName("canDownload")
    private PhpBool canDowloadPDF;
    @SerializedName("visibleInPayDocuments")
    private PhpBool visibleInPayment;
    private String textDebtDetail;
    @SerializedName("canUncheck")
    private PhpBool canExcludeFromPayment;

    public String accountCode() { return accountCode; }
    public String pendingAmount() { return pendingAmount; }
    public String date() { return date; }
    public String delegation() { return delegation; }
    public String number() { return number; }
    public PhpBool payable() { return payable; }
    public PhpString status() {return status;}
    public PhpString statusColor() {return statusColor;}
    public String invoiceType() { return invoiceType; }
    public String textDebtDetail() { return textDebtDetail; }
    public PhpBool visibleInList() { return visibleInList; }
    public PhpBool visibleInPayment() { return visibleInPayment; }
    public PhpBool canExcludeFromPayment() { return canExcludeFromPayment; }
    public String textDescriptionDocument() {return textDescriptionDocument;}
    public String textDocument() {return textDocument;}
    public int listPriority() {return listPriority;}
    public String amount() {return amount;}
    public String discountAmount() {return discountAmount;}
    public PhpBool canDowloadPDF() {return canDowloadPDF;}
}
