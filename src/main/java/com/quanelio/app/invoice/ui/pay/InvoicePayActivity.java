/*
 * Opens the invoice selection screen and passes it the number extra. The number is null when the
 * activity was started through makeIntentPayAll, and set when started through makeIntentPayOne.
 */
package com.quanelio.app.invoice.ui.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.quanelio.app.base.BaseActivity;
import com.quanelio.app.invoice.ui.pay.select.InvoiceSelectionFragment;

// Hosts the selection of the invoices to pay: all pending ones, or the one whose number is given
public class InvoicePayActivity extends BaseActivity {

    private static final String ARG_NUMBER = "arg.Number";

    public static Intent makeIntentPayAll(@NonNull Context context) {
        return new Intent(context, InvoicePayActivity.class);
    }

    public static Intent makeIntentPayOne(@NonNull Context context, @NonNull String number) {
        return new Intent(context, InvoicePayActivity.class)
                .putExtra(ARG_NUMBER, number);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final FragmentManager fm = getSupportFragmentManager();

        // This is skipped when a fragment already sits in the content view, so a recreated
        // activity keeps the restored selection rather than starting a new one.
        if (fm.findFragmentById(android.R.id.content) == null) {
            // getStringExtra returns null for the pay-all intent, and the fragment receives that
            // null as is.
            fm.beginTransaction()
                    .replace(android.R.id.content, InvoiceSelectionFragment.newInstance(getIntent().getStringExtra(ARG_NUMBER)))
                    .commitNow();
        }
    }
}
