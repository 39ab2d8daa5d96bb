/*
 * Hosts either the list of past deliveries or one delivery's details in the activity's content
 * view, chosen from the extras that the two factory methods set. A delivery-id extra wins: if it
 * is present the details fragment opens; otherwise the list opens with the on-demand flag, which
 * defaults to false when missing. Each branch logs its own analytics event.
 */
package com.quanelio.app.delivery.ui.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quanelio.app.base.BaseActivity;
import com.quanelio.core.analytics.Analytics;

/**
 * The delivery history: the list of past deliveries, or (entry) the details of one of them.
 */
public class DeliveryHistoryActivity extends BaseActivity {

    public static Intent makeIntent(Context context, boolean isOnDemand) {
        final Intent intent = new Intent(context, DeliveryHistoryActivity.class);
        intent.putExtra(ARG_ON_DEMAND, isOnDemand);
        return intent;
    }

    public static Intent makeIntentEntry(Context context, String deliveryId) {
        final Intent intent = new Intent(context, DeliveryHistoryActivity.class);
        intent.putExtra(ARG_ENTRY, deliveryId);
        return intent;
    }

    private static final String ARG_ON_DEMAND = "arg.OnDemand";
    private static final String ARG_ENTRY = "arg.Entry";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Intent intent = getIntent();
        final String entry = intent.getStringExtra(ARG_ENTRY);

        final FragmentManager fm = getSupportFragmentManager();

        // After recreation the fragment manager already holds the restored fragment, so no second
        // fragment is added and the analytics event is not logged again.
        if (fm.findFragmentById(android.R.id.content) == null) {

            final Fragment fragment;

            if (entry != null) {
                Analytics.event().deliveryHistoryDetails();
                fragment = DeliveryHistoryFragment.newInstance(entry);
            } else {
                Analytics.event().deliveryHistory();
                fragment = DeliveryHistoryListFragment.newInstance(intent.getBooleanExtra(ARG_ON_DEMAND, false));
            }

            // commitNow attaches the fragment synchronously, before onCreate returns.
            fm.beginTransaction()
                    .replace(android.R.id.content, fragment)
                    .commitNow();
        }
    }
}
