/*
 * Opens an invoice's payment page in the shared payment web screen. makeIntent stores the
 * invoice's url on the intent through appendUrl; all other behaviour comes from
 * BasePaymentWebActivity.
 */
package com.quanelio.app.invoice.ui.pay;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.quanelio.app.invoice.InvoicePay;
import com.quanelio.app.web.BasePaymentWebActivity;

public class InvoicePaymentWebActivity extends BasePaymentWebActivity {

    public static Intent makeIntent(@NonNull Context context, @NonNull InvoicePay invoicePay) {
        return appendUrl(new Intent(context, InvoicePaymentWebActivity.class), invoicePay.url());
    }
}
