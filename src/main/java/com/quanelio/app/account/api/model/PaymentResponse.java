/*
 * Gson model whose only top-level key, menu, holds payment and billing entries, each with a title
 * and subtitle; payment also carries a type string. Callers reach them through menu().payment()
 * and menu().billing(), and a missing key leaves that level null, so each step needs a check.
 */
package com.quanelio.app.account.api.model;

public class PaymentResponse {

    private Menu menu;

    public Menu menu() {
        return menu;
    }

    public static class Menu {

        private Payment payment;
        private Billing billing;

        public Payment payment() {
            return payment;
        }

        public Billing billing() {
            return billing;
        }
    }

    public static class Billing {
        private String title;
        private String subtitle;

        public String title() {
            return title;
        }

        public String subtitle() {
            return subtitle;
        }
    }

    public static class Payment {
        private String title;
        private String subtitle;
        private String type;

        public String title() {
            return title;
        }

        public String subtitle() {
            return subtitle;
        }

        public String type() {
            return type;
        }
    }
}
