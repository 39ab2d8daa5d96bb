/*
 * Chooses the fragment from the number extra: a missing or empty number shows the invoice list,
 * and any other number shows that invoice's details.
 */
package com.quanelio.app.invoice.ui.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quanelio.app.base.BaseActivity;

// Hosts the invoice list, or the details of one invoice when its number is given
public class InvoiceDetailsActivity extends BaseActivity {

    private static final String ARG_NUMBER = "arg.Number";

    public static Intent makeIntentList(@NonNull Context context) {
        return new Intent(context, InvoiceDetailsActivity.class);
    }

    public static Intent makeIntentDetails(@NonNull Context context, @NonNull String number) {
        return new Intent(context, InvoiceDetailsActivity.class)
                .putExtra(ARG_NUMBER, number);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final FragmentManager fm = getSupportFragmentManager();

        // This runs only on first creation. After a configuration change the fragment manager
        // restores the existing fragment, and replacing it would discard its state.
        if (fm.findFragmentById(android.R.id.content) == null) {

            final String number = getIntent().getStringExtra(ARG_NUMBER);

            final Fragment fragment = TextUtils.isEmpty(number)
                    ? InvoiceDetailListFragment.newInstance()
                    : InvoiceDetailDetailsFragment.newInstance(number);

            // commitNow attaches the fragment synchronously, before onCreate returns.
            fm.beginTransaction()
                    .replace(android.R.id.content, fragment)
                    .commitNow();
        }
    }
}
