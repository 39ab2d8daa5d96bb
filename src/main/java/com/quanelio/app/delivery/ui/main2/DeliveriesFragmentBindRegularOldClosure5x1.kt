/*
 * Builds the DeliveryHistoryActivity Intent for an activity and passes the fragment's
 * deliveryOndemandAsUrgent as read when invoked, so later changes to that value take effect.
 */
package com.quanelio.app.delivery.ui.main2

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.quanelio.app.delivery.ui.history.DeliveryHistoryActivity

internal class DeliveriesFragmentBindRegularOldClosure5x1(private val fragment: DeliveriesFragment) : (FragmentActivity) -> Intent {

    override fun invoke(activity: FragmentActivity): Intent {
        return DeliveryHistoryActivity.makeIntent(
            activity,
            fragment.deliveryOndemandAsUrgent
        )
    }
}
