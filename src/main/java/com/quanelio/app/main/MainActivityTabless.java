/*
 * Shows one MainFragment without a bottom bar, chosen by a MainContentType passed by enum name in
 * the intent. makeIntent writes the extra and onCreate reads it back through MainContentType.of,
 * finishing at once when that yields null. The fragment is added only while android.R.id.content
 * is empty, so after recreation the restored fragment is kept rather than duplicated.
 */
package com.quanelio.app.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.quanelio.app.account.ui.account.AccountFragment;
import com.quanelio.app.base.BaseActivity;
import com.quanelio.app.customersupport.ui.main.CustomerSupportFragment;
import com.quanelio.app.delivery.ui.main2.DeliveriesMainFragmentFactory;
import com.quanelio.app.invoice.ui.InvoiceMainFragmentFactory;

public class MainActivityTabless extends BaseActivity implements MainFragmentTablessContainer {

    private static final String ARG_CONTENT_TYPE = "arg.ContentType";

    public static Intent makeIntent(Context context, MainContentType contentType) {
        final Intent intent = new Intent(context, MainActivityTabless.class);
        // The enum's name is stored, and it is read back by MainContentType.of.
        intent.putExtra(ARG_CONTENT_TYPE, contentType.name());
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final MainContentType contentType = MainContentType.of(getIntent().getStringExtra(ARG_CONTENT_TYPE));
        if (contentType == null) {
            finish();
            return;
        }

        if (getSupportFragmentManager().findFragmentById(android.R.id.content) == null) {
            final MainFragment fragment = mainFragment(contentType);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(android.R.id.content, fragment)
                    .commitAllowingStateLoss();
        }
    }

    @NonNull
    public MainFragment mainFragment(@NonNull final MainContentType contentType) {

        //noinspection SwitchIntDef
        switch (contentType) {
            case Deliveries:
                return DeliveriesMainFragmentFactory.INSTANCE.create();
            case Invoices:
                return InvoiceMainFragmentFactory.INSTANCE.create();
            case Account:
                return AccountFragment.newInstance();
            case CustomerSupport:
                return CustomerSupportFragment.newInstance(true);
            default:
                throw new IllegalStateException("Unexpected ContentType: " + contentType);
        }
    }
}
