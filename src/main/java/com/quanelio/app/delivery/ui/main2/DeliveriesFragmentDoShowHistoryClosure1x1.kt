/*
 * Returns the DeliveryHistoryActivity entry Intent for the PastDelivery captured at construction,
 * identified by its id, so every invocation targets that same delivery.
 */
package com.quanelio.app.delivery.ui.main2

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.quanelio.app.delivery.PastDelivery
import com.quanelio.app.delivery.ui.history.DeliveryHistoryActivity

internal class DeliveriesFragmentDoShowHistoryClosure1x1(private val delivery: PastDelivery) : (FragmentActivity) -> Intent {
    override fun invoke(activity: FragmentActivity): Intent {
        return DeliveryHistoryActivity.makeIntentEntry(activity, delivery.id())
    }
}
