/*
 * Records deliveryPrime through Analytics before building the Intent, so each call logs the event
 * once and then returns what PrimeActivity.intent gives.
 */
package com.quanelio.app.delivery.ui.main2

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.quanelio.app.prime.ui.PrimeActivity
import com.quanelio.core.analytics.Analytics

internal object DeliveriesFragmentBindRegularNewClosure6x2x1 : (FragmentActivity) -> Intent {
    override fun invoke(activity: FragmentActivity): Intent {
        Analytics.event().deliveryPrime()
        return PrimeActivity.intent(activity)
    }
}
