/*
 * Value object pairing billing details with one of two payment kinds. The constructor that is
 * called decides which kind is set, and because every field is final the other one stays null for
 * the object's lifetime.
 */
package com.quanelio.app.account.model;

import com.quanelio.app.account.BillingInfo;
import com.quanelio.app.account.CreditCardInfo;
import com.quanelio.app.account.PaymentInfo;

//  Holds either a PaymentInfo or a CreditCardInfo, together with the BillingInfo.

public class PaymentWrapper {

    private final CreditCardInfo creditCardInfo;
    private final BillingInfo billingInfo;
    private final PaymentInfo paymentInfo;

    /**
     * A literal null as the first argument does not compile because both constructors match it;
     * cast the null to choose one.
     */
    public PaymentWrapper(final PaymentInfo paymentInfo, final BillingInfo billingInfo) {

        this.paymentInfo = paymentInfo;
        this.billingInfo = billingInfo;
        this.creditCardInfo = null;
    }

    public PaymentWrapper(final CreditCardInfo creditCardInfo, final BillingInfo billingInfo) {

        this.creditCardInfo = creditCardInfo;
        this.billingInfo = billingInfo;
        this.paymentInfo = null;
    }

    /**
     * Is null whenever the CreditCardInfo constructor was used, so callers can tell the kinds
     * apart by which of paymentInfo() or creditCardInfo() is non-null.
     */
    public PaymentInfo paymentInfo() { return paymentInfo; }

    public BillingInfo billingInfo() { return billingInfo; }

    public CreditCardInfo creditCardInfo() { return creditCardInfo; }

    @Override
    public String toString() {
        return "PaymentWrapper{" +
                "paymentInfo=" + paymentInfo +
                ", billingInfo=" + billingInfo +
                ", creditCardInfo=" + creditCardInfo +
                '}';
    }
}
