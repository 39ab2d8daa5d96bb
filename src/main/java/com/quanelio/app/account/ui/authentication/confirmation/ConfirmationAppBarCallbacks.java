/*
 * Connects a ConfirmationAppBar inside a given view tree to an Activity. Back taps call the
 * activity's onBackPressed, and support taps start the customer-support screen. Instances are
 * created only through init.
 */
package com.quanelio.app.account.ui.authentication.confirmation;

import android.app.Activity;
import android.view.View;

import com.quanelio.R;
import com.quanelio.app.customersupport.ui.main.CustomerSupportActivity;

class ConfirmationAppBarCallbacks implements ConfirmationAppBar.Callbacks {

    private final Activity activity;

    public static void init(Activity activity, View root) {
        final ConfirmationAppBar appBar = root.findViewById(R.id.confirmation_app_bar);
        // Layouts without the app bar are allowed; nothing is attached in that case.
        if (appBar != null) {
            appBar.callbacks(new ConfirmationAppBarCallbacks(activity));
        }
    }

    private ConfirmationAppBarCallbacks(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        activity.onBackPressed();
    }

    @Override
    public void onCustomerSupport() {
        activity.startActivity(CustomerSupportActivity.makeIntent(activity));
    }
}
