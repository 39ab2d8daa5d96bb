/*
 * App-side model of the billing-to-bank details. The constructor reads every field of the API
 * response's Details once and copies it into a local Details value, so later readers only use
 * plain accessors and never touch the response type.
 */
package com.quanelio.app.account.model;

import com.quanelio.app.account.api.model.BillingToBankResponse;
import com.quanelio.core.api.php.PhpBool;

public class BillingToBank {

    private final Details details;

    public BillingToBank(BillingToBankResponse.Details details) {
        // canEdit is passed through PhpBool.safeGet to get a Java boolean; a null details argument
        // fails here with a NullPointerException.
        this.details = new Details(PhpBool.safeGet(details.canEdit()), details.document(), details.documentSize(), details.iban(), details.name(), details.subtitle(), details.title());
    }

    public Details details() {
        return details;
    }

    /**
     * Has no setters, so each value stays as it was when the constructor ran.
     */
    public static class Details {
        private boolean canEdit;

        private String document;

        private int documentSize;

        private String iban;

        private String name;

        private String subtitle;

        private String title;

        public Details(boolean canEdit, String document, int documentSize, String iban, String name, String subtitle, String title) {
            this.canEdit = canEdit;
            this.document = document;
            this.documentSize = documentSize;
            this.iban = iban;
            this.name = name;
            this.subtitle = subtitle;
            this.title = title;
        }

        public boolean canEdit() { return canEdit; }

        public String document() { return document; }

        public int documentSize() { return documentSize; }

        public String iban() { return iban; }

        public String name() { return name; }

        public String subtitle() { return subtitle; }

        public String title() { return title; }

    }
}
