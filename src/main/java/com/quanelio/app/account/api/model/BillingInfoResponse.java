/*
 * Holds the billing details reply filled by Gson: an edit flag, a name, address, city and postal
 * code, a NIF, a subtitle, a debt amount, and the same texts type as BankResponse. It has no
 * toString of its own, unlike BankResponse, so logging prints only the object identity.
 */
package com.quanelio.app.account.api.model;

import com.quanelio.core.api.php.PhpBool;

public class BillingInfoResponse {

    private PhpBool canEdit;
    private String name;
    private String address;
    private String city;
    private String postalcode;
    private String nif;
    private String subtitle;
    private int debt;
    private DebtResponse.Texts texts;

    public PhpBool canEdit() {
        return canEdit;
    }

    public String name() {
        return name;
    }

    public String address() {
        return address;
    }

    public String city() {
        return city;
    }

    public String postalcode() {
        return postalcode;
    }

    public String nif() {
        return nif;
    }

    public String subtitle() {
        return subtitle;
    }

    public int debt() {
        return debt;
    }

    public DebtResponse.Texts texts() {
        return texts;
    }
}
