/*
 * Carries a name, the ccc value and a BankReceipt document; all three are set once in the
 * constructor and, with no setters, are only read back through the getters.
 */
package com.quanelio.app.account.api.model.payload;

import com.quanelio.app.account.BankReceipt;

public class BillingToBankPayload {

    private String name;

    private String ccc;

    private  BankReceipt document;

    public BillingToBankPayload(String name, String ccc, BankReceipt document) {
        this.name = name;
        this.ccc = ccc;
        this.document = document;
    }

    public String getName() {
        return name;
    }

    public String getCcc() {
        return ccc;
    }

    public BankReceipt getDocument() {
        return document;
    }
}
