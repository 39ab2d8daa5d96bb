/*
 * Mutable holder for bank account display data: holder name, IBAN, title, subtitle, an edit
 * permission and a related Debt. Nothing is validated; unset strings stay null and canEdit stays
 * false.
 */
package com.quanelio.app.account;

public class BankInfo {

    private boolean canEdit;
    private String name;
    private String iban;
    private String title;
    private String subtitle;
    private Debt debt;

    public String name() {
        return name;
    }

    public String iban() {
        return iban;
    }

    public String title() {
        return title;
    }

    public String subtitle() {
        return subtitle;
    }

    public boolean canEdit() {
        return canEdit;
    }

    public Debt debt() {
        return debt;
    }

    /**
     * Each setter returns this, so an instance can be filled in one chain, e.g. new
     * BankInfo().setName(n).setIban(i).setCanEdit(true).
     */
    public BankInfo setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
        return this;
    }

    public BankInfo setName(String name) {
        this.name = name;
        return this;
    }

    public BankInfo setIban(String iban) {
        this.iban = iban;
        return this;
    }

    public BankInfo setTitle(String title) {
        this.title = title;
        return this;
    }

    public BankInfo setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public BankInfo setDebt(Debt debt) {
        this.debt = debt;
        return this;
    }

    @Override
    public String toString() {
        // Covers all six fields; debt prints through its own toString, or as null when unset.
        return "BankInfo{" +
                "canEdit=" + canEdit +
                ", name='" + name + '\'' +
                ", iban='" + iban + '\'' +
                ", title='" + title + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", debt=" + debt +
                '}';
    }
}
