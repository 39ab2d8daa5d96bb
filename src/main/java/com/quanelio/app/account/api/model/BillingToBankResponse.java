/*
 * Wraps the billing-to-bank reply in a single Details object holding the edit flag, document name
 * and size, IBAN, holder name, title and subtitle. The outer class can be built empty, which Gson
 * uses when reading JSON, or around a prebuilt Details.
 */
package com.quanelio.app.account.api.model;

import com.quanelio.core.api.php.PhpBool;

public class BillingToBankResponse {

    private Details details;

    public BillingToBankResponse() {
    }

    public BillingToBankResponse(Details details) {
        this.details = details;
    }

    public Details details() {
        return details;
    }

    public static class Details {

        private PhpBool canEdit;
        private String document;
        private int documentSize;
        private String iban;
        private String name;
        private String subtitle;
        private String title;

        /**
         * Details has only this all-argument constructor, so unless an InstanceCreator is
         * registered, Gson builds it without calling this constructor. Any check added here would
         * not run on parsed replies.
         */
        public Details(PhpBool canEdit,
                       String document,
                       int documentSize,
                       String iban,
                       String name,
                       String subtitle,
                       String title) {
            this.canEdit = canEdit;
            this.document = document;
            this.documentSize = documentSize;
            this.iban = iban;
            this.name = name;
            this.subtitle = subtitle;
            this.title = title;
        }

        public PhpBool canEdit() {
            return canEdit;
        }

        public String document() {
            return document;
        }

        public int documentSize() {
            return documentSize;
        }

        public String iban() {
            return iban;
        }

        public String name() {
            return name;
        }

        public String subtitle() {
            return subtitle;
        }

        public String title() {
            return title;
        }
    }
}
