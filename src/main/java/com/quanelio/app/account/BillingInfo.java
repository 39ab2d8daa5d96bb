/*
 * Mutable holder for billing details: name, address, city, postal code, nif, subtitle, an edit
 * permission and a related Debt. Setters return this so values can be chained, and nothing is
 * validated: unset strings remain null and canEdit stays false.
 */
package com.quanelio.app.account;

public class BillingInfo {

    /**
     * False until setCanEdit(true) is called.
     */
    private boolean canEdit;
    private String name;
    private String address;
    private String city;
    private String postalCode;
    private String nif;
    private String subtitle;
    /**
     * Same Debt type as in BankInfo; null when not set.
     */
    private Debt debt;

    public boolean canEdit() {
        return canEdit;
    }

    /**
     * Returning this allows chains such as new
     * BillingInfo().setName(n).setCity(c).setPostalCode(p).
     */
    public BillingInfo setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
        return this;
    }

    public String name() {
        return name;
    }

    public BillingInfo setName(String name) {
        this.name = name;
        return this;
    }

    public String address() {
        return address;
    }

    public BillingInfo setAddress(String address) {
        this.address = address;
        return this;
    }

    public String city() {
        return city;
    }

    public BillingInfo setCity(String city) {
        this.city = city;
        return this;
    }

    public String postalCode() {
        return postalCode;
    }

    public BillingInfo setPostalCode(String postalCode) {
        this.postalCode = postalCode;
        return this;
    }

    public String nif() {
        return nif;
    }

    public BillingInfo setNif(String nif) {
        this.nif = nif;
        return this;
    }

    public String subtitle() {
        return subtitle;
    }

    public BillingInfo setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public Debt debt() {
        return debt;
    }

    public BillingInfo setDebt(Debt debt) {
        this.debt = debt;
        return this;
    }

    @Override
    public String toString() {
        // Includes all eight fields; debt prints through its own toString, or as null.
        return "BillingInfo{" +
                "canEdit=" + canEdit +
                ", name='" + name + '\'' +
                ", address='" + address + '\'' +
                ", city='" + city + '\'' +
                ", postalCode='" + postalCode + '\'' +
                ", nif='" + nif + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", debt=" + debt +
                '}';
    }
}
