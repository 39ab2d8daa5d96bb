/*
 * A mutable holder for four lead fields with paired accessors: the no-argument form reads a field
 * and the one-argument form overwrites it. Every field is null until set, and nothing here checks
 * format or emptiness.
 */
package com.quanelio.app.leadcapture;

public class LeadCaptureInfo {

    private String name;
    private String email;
    private String phone;
    private String postalCode;

    public String name() {
        return name;
    }

    public void name(String name) {
        this.name = name;
    }

    public String email() {
        return email;
    }

    public void email(String email) {
        this.email = email;
    }

    public String phone() {
        return phone;
    }

    public void phone(String phone) {
        this.phone = phone;
    }

    public String postalCode() {
        return postalCode;
    }

    public void postalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    @Override
    public String toString() {
        // Prints all four values as plain text. A field that was never set shows as, e.g.,
        // name='null'.
        return "LeadCaptureInfo{" +
                "name='" + name + '\'' +
                ", email='" + email + '\'' +
                ", phone='" + phone + '\'' +
                ", postalCode='" + postalCode + '\'' +
                '}';
    }
}
