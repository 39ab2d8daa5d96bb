/*
 * Shows the customer's support incidences. It fetches the IncidenceCase from the customer support
 * manager, then swaps either a first-time fragment or the open-incidence list into the container.
 * The hosted fragments store an IncidenceDataHandler on this activity, and other code reads it
 * back through IncidenceDataProvider. When the PREF_KEY_AUTO_LIST flag is set, onResume fetches
 * again and the next bind shows the list whatever the case holds; bind then clears the flag.
 */
package com.quanelio.app.customersupport.ui.incidence;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.quanelio.App;
import com.quanelio.R;
import com.quanelio.app.base.BaseActivity;
import com.quanelio.app.base.BaseFragment;
import com.quanelio.app.customersupport.data.IncidenceCase;
import com.quanelio.core.preferences.AppPreferences;

public class IncidenceActivity extends BaseActivity implements IncidenceDataProvider {

    public static final String PREF_KEY_AUTO_LIST = "pref_key_auto_list";
    public static final String ARG_INCIDENCE_DATA_HANDLER = "arg_incidence_data_handler";
    public static final String ARG_INCIDENCE_CASE = "arg_incidence_case";

    public static Intent makeIntent(final Context context) {
        return new Intent(context, IncidenceActivity.class);
    }


    /**
     * Stays null until IncidenceFirstFragment or IncidenceListFragment calls
     * setIncidenceDataHandler.
     */
    IncidenceDataHandler incidenceDataHandler;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_support_incidence);
        App.component().componentCustomerSupportIncidence().inject(this);
        fetch();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches only when the auto-list flag is set, so returning to the screen otherwise
        // keeps the fragment already shown.
        if(AppPreferences.getBoolean(PREF_KEY_AUTO_LIST, false)) {
            fetch();
        }
    }

    private void fetch() {
        App.component()
                .customerSupportManager()
                .getIncidenceCase()
                .as(rxTask().taskSingle(this))
                .subscribe(this::bind, this::handleError);
    }


    private void bind(final IncidenceCase incidenceCase) {

        // hasIncidences counts every case, open or finished. A case list that holds only finished
        // items still goes to the list fragment, which then shows its no-open-incidences
        // placeholder.
        boolean hasIncidences = incidenceCase.cases() != null && !incidenceCase.cases().isEmpty();

        final BaseFragment fragment;
        String tag;

        // The flag is read when the result arrives, not when the fetch started, and it is cleared
        // so only one bind forces the list.
        if (AppPreferences.getBoolean(PREF_KEY_AUTO_LIST, false)) {
            // Force to show list
            AppPreferences.applyNewValueToPreferencesBoolean(PREF_KEY_AUTO_LIST, false);

            tag = IncidenceListFragment.TAG;
            fragment = IncidenceListFragment.newInstance(incidenceCase);
        } else if (!hasIncidences) {
            tag = IncidenceFirstFragment.TAG;
            fragment = IncidenceFirstFragment.newInstance(incidenceCase);
        } else {
            tag = IncidenceListFragment.TAG;
            fragment = IncidenceListFragment.newInstance(incidenceCase);
        }

        // commitAllowingStateLoss lets the swap go through even if the result arrives after the
        // activity saved its state; commit would throw in that case.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, fragment, tag)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .commitAllowingStateLoss();
    }

    @Override
    public IncidenceDataHandler getIncidenceDataHandler() {
        return incidenceDataHandler;
    }

    public void setIncidenceDataHandler(final IncidenceDataHandler incidenceDataHandler) {
        this.incidenceDataHandler = incidenceDataHandler;
    }
}
