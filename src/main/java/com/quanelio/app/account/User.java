/*
 * Mutable holder for a contract number, nif, name, phone and email. Every field starts null. Each
 * same-named method without an argument reads a field. The one with an argument sets the field and
 * returns this instance, so calls can be chained, as in new User().contractNumber(a).nif(b).
 */
package com.quanelio.app.account;

public class User {

    private String contractNumber;
    private String nif;
    private String name;
    private String phone;
    private String email;

    public String contractNumber() {
        return contractNumber;
    }

    public User contractNumber(String contractNumber) {
        this.contractNumber = contractNumber;
        return this;
    }

    public String nif() {
        return nif;
    }

    public User nif(String nif) {
        this.nif = nif;
        return this;
    }

    public String name() {
        return name;
    }

    public User name(String name) {
        this.name = name;
        return this;
    }

    public String phone() {
        return phone;
    }

    public User phone(String phone) {
        this.phone = phone;
        return this;
    }

    public String email() {
        return email;
    }

    public User email(String email) {
        this.email = email;
        return this;
    }

    /**
     * Only contract number, nif and name appear in the text; phone and email are left out.
     */
    @Override
    public String toString() {
        return "User{" +
            "contractNumber='" + contractNumber + '\'' +
            ", nif='" + nif + '\'' +
            ", name='" + name + '\'' +
            '}';
    }
}
