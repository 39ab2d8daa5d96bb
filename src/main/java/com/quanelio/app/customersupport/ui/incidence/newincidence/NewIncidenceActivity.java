/*
 * Hosts the new-incidence flow: it reads an IncidenceDataHandler passed as a parcelable extra,
 * keeps it, and hands it to the fragments shown in R.id.container through the
 * IncidenceDataProvider interface. onCreate injects dependencies and wires the app-bar back button
 * to onBackPressed. It then calls fetch, which checks the handler, and bind, which places the
 * first NewIncidenceFragment. Back presses pop the fragment back stack one step at a time and
 * leave the activity once the stack is empty.
 */
package com.quanelio.app.customersupport.ui.incidence.newincidence;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.quanelio.App;
import com.quanelio.R;
import com.quanelio.app.base.BaseActivity;
import com.quanelio.app.customersupport.ui.incidence.IncidenceDataHandler;
import com.quanelio.app.customersupport.ui.incidence.IncidenceDataProvider;
import com.quanelio.app.customersupport.ui.incidence.newincidence.delivery.cases.NewIncidenceDeliveryCommonChatFragment;
import com.quanelio.core.preferences.AppPreferences;

import io.noties.debug.Debug;

public class NewIncidenceActivity extends BaseActivity implements IncidenceDataProvider {

    IncidenceDataHandler incidenceDataHandler;

    /**
     * Pairs with fetch, which reads the same extra key; the handler travels as a Parcelable.
     */
    public static Intent makeIntent(final Context context, final IncidenceDataHandler incidenceDataHandler) {
        final Intent intent = new Intent(context, NewIncidenceActivity.class);
        intent.putExtra("arg_incidence_data_handler", incidenceDataHandler);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_support_incidence);
        App.component()
                .componentCustomerSupportIncidence()
                .inject(this);

        initAppBar();
        fetch();
    }

    private void initAppBar() {
        findViewById(R.id.app_bar_back).setOnClickListener(v -> {
            onBackPressed();
        });
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // With no braces, only the auto-list check is nested here: when the chat fragment is
            // on top and the preference is set, the whole activity closes instead of going back
            // one step. In every other case the back stack is popped.
            if (getSupportFragmentManager().findFragmentById(R.id.container) instanceof NewIncidenceDeliveryCommonChatFragment)
                if (AppPreferences.getBoolean("pref_key_auto_list", false)) {
                    // AUTO LIST DELIVERY
                    finish();
                    return;
                }
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    private void fetch() {
        incidenceDataHandler = getIntent().getParcelableExtra("arg_incidence_data_handler");
        // Without a handler or a case the fragments have nothing to show, so the activity closes
        // right away.
        if (incidenceDataHandler == null || incidenceDataHandler.getIncidenceCase() == null) {
            // TODO handle error
            Debug.e("NewIncidenceActivity::fetch", "No incidence case found");
            finish();
        } else
            bind();
    }

    private void bind() {
        // A fragment already in the container, for example one the fragment manager restored after
        // recreation, is kept rather than replaced.
        if (getSupportFragmentManager().findFragmentById(R.id.container) != null) {
            return;
        }
        // The first screen is not added to the back stack, so a back press from it reaches
        // super.onBackPressed and leaves the activity.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, NewIncidenceFragment.newInstance(),
                        NewIncidenceFragment.TAG)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .commitAllowingStateLoss();
    }

    /**
     * Fragments cast their activity to IncidenceDataProvider and call this; it returns null until
     * fetch has run.
     */
    @Override
    public IncidenceDataHandler getIncidenceDataHandler() {
        return incidenceDataHandler;
    }
}
