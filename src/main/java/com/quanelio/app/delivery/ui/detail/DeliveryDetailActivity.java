/*
 * Picks a delivery screen from the launch intent: the scheduled screen by default, or the urgent
 * screen when either the urgent or the on-demand flag is set. Static factories build those
 * intents. includeRepeatDeliveryInfo attaches a parcelable repeat request, which a hosted screen
 * can claim once through checkRepeatDeliveryRequest. Claiming removes the extra, so later calls
 * return null.
 */
package com.quanelio.app.delivery.ui.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.quanelio.app.base.BaseActivity;
import com.quanelio.app.delivery.DeliveriesInfoPreviousDelivery;
import com.quanelio.app.delivery.ui.detail.normal.DeliveryScheduledFragment;
import com.quanelio.app.delivery.ui.detail.urgent.DeliveryUrgentFragment;

public class DeliveryDetailActivity extends BaseActivity {

    /**
     * Sets no extras, so onCreate falls through to the scheduled screen.
     */
    public static Intent makeIntentDisplayNext(Context context) {
        return new Intent(context, DeliveryDetailActivity.class);
    }

    public static Intent makeIntentRequestUrgent(Context context) {
        final Intent intent = new Intent(context, DeliveryDetailActivity.class);
        intent.putExtra(ARG_REQUEST_URGENT, true);
        return intent;
    }

    public static Intent makeIntentOnDemandDelivery(Context context) {
        final Intent intent = new Intent(context, DeliveryDetailActivity.class);
        intent.putExtra(ARG_ON_DEMAND, true);
        return intent;
    }

    public static void includeRepeatDeliveryInfo(Intent intent, DeliveriesInfoPreviousDelivery previousDelivery) {
        // Converts the previous delivery into a RepeatDeliveryRequest through its companion invoke
        // before storing it under ARG_REPEAT_DELIVERY.
        final RepeatDeliveryRequest repeat = RepeatDeliveryRequest.Companion.invoke(previousDelivery);
        intent.putExtra(ARG_REPEAT_DELIVERY, repeat);
    }

    /**
     * Returns null for any activity other than this one, and also once the request has been
     * consumed.
     */
    public static RepeatDeliveryRequest checkRepeatDeliveryRequest(Activity activity) {
        if (activity instanceof DeliveryDetailActivity) {
            final DeliveryDetailActivity self = (DeliveryDetailActivity) activity;
            return self.pendingRepeatDeliveryRequest();
        }
        return null;
    }

    private static final String ARG_REQUEST_URGENT = "arg.RequestUrgent";
    private static final String ARG_ON_DEMAND = "arg.OnDemand";
    private static final String ARG_REPEAT_DELIVERY = "arg.RepeatDelivery";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Intent intent = getIntent();
        final boolean requestUrgent = intent.getBooleanExtra(ARG_REQUEST_URGENT, false);
        final boolean isOnDemand = intent.getBooleanExtra(ARG_ON_DEMAND, false);

        final FragmentManager fm = getSupportFragmentManager();

        // Adds a fragment only when none occupies the content container, so a recreated activity
        // keeps its restored fragment instead of stacking a new one.
        if (fm.findFragmentById(android.R.id.content) == null) {

            final DeliveryFragmentBase fragment;

            if (!requestUrgent && !isOnDemand) {
                fragment = DeliveryScheduledFragment.newInstance();
            } else {
                // Urgent and on-demand launches both use the urgent screen; isOnDemand tells it
                // which case applies.
                fragment = DeliveryUrgentFragment.newInstance(isOnDemand);
            }

            fm.beginTransaction()
                    .replace(android.R.id.content, fragment)
                    .commitNow();
        }
    }

    public RepeatDeliveryRequest pendingRepeatDeliveryRequest() {
        final Intent intent = getIntent();
        final RepeatDeliveryRequest request = intent.getParcelableExtra(ARG_REPEAT_DELIVERY);
        if (request != null) {
            // Removing the extra makes the request one-shot: a second call on the same intent
            // returns null.
            intent.removeExtra(ARG_REPEAT_DELIVERY);
        }
        return request;
    }
}
