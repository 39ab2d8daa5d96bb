/*
 * Chooses the deliveries screen's main fragment, pairing its class with a lambda so the fragment
 * is built only when that lambda runs.
 */
package com.quanelio.app.delivery.ui.main2

import com.quanelio.App
import com.quanelio.app.main.MainFragment
import com.quanelio.app.main.MainFragmentFactory
import com.quanelio.app.trial.TrialChurnFragment
import kotlin.Pair
import kotlin.reflect.KClass

object DeliveriesMainFragmentFactory : MainFragmentFactory.Default() {
    const val TAG = "tag.DeliveryListFragment"

    override val tag: String
        get() = TAG

    /**
     * The trial check runs on every call, and trial-churn customers get the delivery variant of
     * the churn screen instead of the list.
     */
    override fun expected(): Pair<KClass<out MainFragment>, () -> MainFragment> =
        if (App.component().trialManager().isTrialChurnCustomer()) {
            TrialChurnFragment::class to { TrialChurnFragment.newInstance(TrialChurnFragment.Type.Delivery) }
        } else {
            DeliveriesFragment::class to { DeliveriesFragment.create() }
        }
}
