/*
 * Pairs a payment description with billing text in an immutable object: PaymentInfo holds one
 * Payment and one Billing, each fixed through its constructor. Payment carries a PaymentType,
 * which maps to and from the short codes "bank" and "card". PaymentType.of is the way back from a
 * code, and it yields null, not a default, for any code it does not know.
 */
package com.quanelio.app.account;

public class PaymentInfo {

    private final Payment payment;
    private final Billing billing;

    public PaymentInfo(Payment payment, Billing billing) {
        this.payment = payment;
        this.billing = billing;
    }

    public Payment payment() {
        return payment;
    }

    public Billing billing() {
        return billing;
    }

    @Override
    public String toString() {
        return "PaymentInfo{" +
                "payment=" + payment +
                ", billing=" + billing +
                '}';
    }

    public static class Payment {
        private final PaymentType paymentType;
        private final String title;
        private final String subtitle;

        public Payment(PaymentType paymentType, String title,
                       String subtitle) {
            this.paymentType = paymentType;
            this.title = title;
            this.subtitle = subtitle;
        }

        public PaymentType paymentType() {
            return paymentType;
        }

        public String title() {
            return title;
        }

        public String subtitle() {
            return subtitle;
        }

        @Override
        public String toString() {
            return "Payment{" +
                    "paymentType=" + paymentType +
                    ", title='" + title + '\'' +
                    ", subtitle='" + subtitle + '\'' +
                    '}';
        }
    }

    public static class Billing {
        private final String title;
        private final String subtitle;

        public Billing(String title, String subtitle) {
            this.title = title;
            this.subtitle = subtitle;
        }

        public String title() {
            return title;
        }

        public String subtitle() {
            return subtitle;
        }

        @Override
        public String toString() {
            return "Billing{" +
                    "title='" + title + '\'' +
                    ", subtitle='" + subtitle + '\'' +
                    '}';
        }
    }

    public enum PaymentType {
        /**
         * Each constant keeps its short code in raw, which raw() returns and of matches against.
         */
        Bank("bank"), CreditCard("card");

        private final String raw;

        PaymentType(String raw) {
            this.raw = raw;
        }

        public String raw() {
            return raw;
        }

        /**
         * An exact, case-sensitive match: "card" gives CreditCard, while "Card", null or any other
         * string gives null, so callers must handle a null result. Calling equals on the stored
         * code keeps a null argument from throwing.
         */
        public static PaymentType of(String rawType) {
            if (Bank.raw.equals(rawType)) return Bank;
            if (CreditCard.raw.equals(rawType)) return CreditCard;
            return null;
        }
    }
}
