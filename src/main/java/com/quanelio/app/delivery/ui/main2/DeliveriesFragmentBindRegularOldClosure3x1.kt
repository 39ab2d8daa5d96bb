/*
 * Returns PrimeActivity.intent for the given activity, but unlike the Prime mappings that log
 * deliveryPrime, this one records no analytics.
 */
package com.quanelio.app.delivery.ui.main2

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.quanelio.app.prime.ui.PrimeActivity

internal object DeliveriesFragmentBindRegularOldClosure3x1 : (FragmentActivity) -> Intent {
    override fun invoke(activity: FragmentActivity): Intent {
        return PrimeActivity.intent(activity)
    }
}
