/*
 * Holds one invoice as a mutable record whose setters return the same instance, so a caller can
 * build it in one chained expression. Equality and hash use only number, delegation, account code
 * and type. Two records that differ only in status, amounts or flags therefore count as the same
 * invoice in sets and in list lookups. The Parcelable methods let an instance travel between
 * Android components, and writeToParcel and the Parcel constructor must handle the fields in the
 * same order and with the same types. isPendingPayment combines three fields to decide whether an
 * invoice can be offered for payment.
 */
package com.quanelio.app.invoice;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

import org.threeten.bp.LocalDate;

public class Invoice implements Parcelable {

    /**
     * True only when status equals the literal PENDIENTE exactly, case included, and both
     * visibleInPayment and pending are set; if any one of the three fails, the result is false.
     * Calling equals on the literal means a null status gives false. The method reads the fields
     * directly, not through the getters.
     */
    public static boolean isPendingPayment(Invoice invoice) {
        return "PENDIENTE".equals(invoice.status) && invoice.visibleInPayment && invoice.pending;
    }

    private String number;
    private String status;
    private int statusColor;
    private boolean pending;
    private String delegation;
    private String accountCode;
    /**
     * pendingAmount and amount are separate values, and nothing in this class derives one from the
     * other.
     */
    private BigDecimal pendingAmount;
    private LocalDate date;
    private String type;
    private String paymentSelectionDetail;
    private boolean visibleInList;
    private boolean visibleInPayment;
    private boolean canExcludeFromPayment;

    private String title;
    private String description;
    private int listPriority;
    private BigDecimal amount;
    /**
     * Boxed so it can hold null as well as true or false; see writeToParcel for what a null
     * becomes after parcelling.
     */
    private Boolean canDownloadPDF;

    public String number() {
        return number;
    }

    public Invoice number(String number) {
        this.number = number;
        return this;
    }

    public String status() {
        return status;
    }

    public int statusColor() {
        return statusColor;
    }

    public Invoice status(String label) {
        this.status = label;
        return this;
    }

    public Invoice statusColor(int labelColor) {
        this.statusColor = labelColor;
        return this;
    }

    @Deprecated()
    public boolean pending() {
        return pending;
    }

    public Invoice pending(boolean pending) {
        this.pending = pending;
        return this;
    }

    public String delegation() {
        return delegation;
    }

    public Invoice delegation(String delegation) {
        this.delegation = delegation;
        return this;
    }

    public String accountCode() {
        return accountCode;
    }

    public Invoice accountCode(String accountCode) {
        this.accountCode = accountCode;
        return this;
    }

    public BigDecimal pendingAmount() {
        return pendingAmount;
    }

    public Invoice pendingAmount(BigDecimal amount) {
        this.pendingAmount = amount;
        return this;
    }

    public LocalDate date() {
        return date;
    }

    public Invoice date(LocalDate date) {
        this.date = date;
        return this;
    }

    public String type() {
        return type;
    }

    public Invoice type(String type) {
        this.type = type;
        return this;
    }

    public String paymentSelectionDetail() {
        return paymentSelectionDetail;
    }

    public Invoice paymentSelectionDetail(String paymentSelectionDetail) {
        this.paymentSelectionDetail = paymentSelectionDetail;
        return this;
    }

    public boolean visibleInList() {
        return visibleInList;
    }

    public Invoice visibleInList(boolean visibleInList) {
        this.visibleInList = visibleInList;
        return this;
    }

    public boolean visibleInPayment() {
        return visibleInPayment;
    }

    public Invoice visibleInPayment(boolean visibleInPayment) {
        this.visibleInPayment = visibleInPayment;
        return this;
    }

    public boolean canExcludeFromPayment() {
        return canExcludeFromPayment;
    }

    public Invoice canExcludeFromPayment(boolean canExcludeFromPayment) {
        this.canExcludeFromPayment = canExcludeFromPayment;
        return this;
    }

    public String title() {
        return title;
    }

    public Invoice title(String title) {
        this.title = title;
        return this;
    }

    public String description() {
        return description;
    }

    public Invoice description(String description) {
        this.description = description;
        return this;
    }

    public int listPriority() {
        return listPriority;
    }

    /**
     * Like setAmount and setCanDownloadPDF, this setter has a set prefix but still returns this
     * for chaining.
     */
    public Invoice setListPriority(int listPriority) {
        this.listPriority = listPriority;
        return this;
    }

    public BigDecimal amount() {
        return amount;
    }

    public Invoice setAmount(BigDecimal amount) {
        this.amount = amount;
        return this;
    }

    public Invoice setCanDownloadPDF(Boolean canDownloadPDF) {
        this.canDownloadPDF = canDownloadPDF;
        return this;
    }

    public Boolean canDownloadPDF() {
        return canDownloadPDF;
    }

    @Override
    public boolean equals(Object o) {
        // Only the four identifying fields are compared, each null-safe: two nulls match, while a
        // null and a non-null do not.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Invoice invoice = (Invoice) o;

        if (number != null ? !number.equals(invoice.number) : invoice.number != null)
            return false;
        if (delegation != null ? !delegation.equals(invoice.delegation) : invoice.delegation != null)
            return false;
        if (accountCode != null ? !accountCode.equals(invoice.accountCode) : invoice.accountCode != null)
            return false;
        return type != null ? type.equals(invoice.type) : invoice.type == null;
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, combined with the usual multiplier of 31; a null
        // field contributes 0, so an invoice with all four null hashes to 0. If one of these
        // methods changes its fields, the other must change too, or hashed collections will lose
        // entries.
        int result = number != null ? number.hashCode() : 0;
        result = 31 * result + (delegation != null ? delegation.hashCode() : 0);
        result = 31 * result + (accountCode != null ? accountCode.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the wire format. The Parcel constructor reads fields back in exactly
        // this order, so adding, removing or moving a field needs the same change in both places.
        dest.writeString(this.number);
        dest.writeString(this.status);
        dest.writeInt(this.statusColor);
        // Booleans are written as a single byte, 1 for true and 0 for false.
        dest.writeByte(this.pending ? (byte) 1 : (byte) 0);
        dest.writeString(this.delegation);
        dest.writeString(this.accountCode);
        // BigDecimal and LocalDate go through Java serialization, and the constructor casts them
        // back.
        dest.writeSerializable(this.pendingAmount);
        dest.writeSerializable(this.date);
        dest.writeString(this.type);
        dest.writeString(this.paymentSelectionDetail);
        dest.writeByte(this.visibleInList ? (byte) 1 : (byte) 0);
        dest.writeByte(this.visibleInPayment ? (byte) 1 : (byte) 0);
        dest.writeByte(this.canExcludeFromPayment ? (byte) 1 : (byte) 0);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeInt(this.listPriority);
        dest.writeSerializable(this.amount);
        // A null canDownloadPDF is written as 0, the same as false. After a round trip the field
        // is therefore Boolean.FALSE, never null.
        dest.writeByte(Boolean.TRUE.equals(this.canDownloadPDF) ? (byte) 1 : (byte) 0);
    }

    public Invoice() {
    }

    /**
     * Rebuilds an instance from a parcel produced by writeToParcel. It is used by CREATOR and can
     * be reached from subclasses.
     */
    protected Invoice(Parcel in) {
        this.number = in.readString();
        this.status = in.readString();
        this.statusColor = in.readInt();
        this.pending = in.readByte() != 0;
        this.delegation = in.readString();
        this.accountCode = in.readString();
        // The cast assumes this slot holds what writeToParcel wrote at the same position. If the
        // two orders drift apart, this line throws ClassCastException or reads the wrong data.
        this.pendingAmount = (BigDecimal) in.readSerializable();
        this.date = (LocalDate) in.readSerializable();
        this.type = in.readString();
        this.paymentSelectionDetail = in.readString();
        this.visibleInList = in.readByte() != 0;
        this.visibleInPayment = in.readByte() != 0;
        this.canExcludeFromPayment = in.readByte() != 0;
        this.title = in.readString();
        this.description = in.readString();
        this.listPriority = in.readInt();
        this.amount = (BigDecimal) in.readSerializable();
        this.canDownloadPDF = in.readByte() != 0;
    }

    /**
     * The Parcelable contract requires this static field, and Android looks it up by name to
     * rebuild single instances and arrays.
     */
    public static final Creator<Invoice> CREATOR = new Creator<Invoice>() {
        @Override
        public Invoice createFromParcel(Parcel source) {
            return new Invoice(source);
        }

        @Override
        public Invoice[] newArray(int size) {
            return new Invoice[size];
        }
    };
}
