/*
 * Supplies a new, empty CouriersItem Ref each time it is invoked, as a no-argument factory.
 */
package com.quanelio.app.delivery.ui.courierInstructions

internal object CourierInstructionsListFragmentCouriersItemClosure : () -> CourierInstructionsListFragment.CouriersItem.Ref {
    override fun invoke(): CourierInstructionsListFragment.CouriersItem.Ref =
        CourierInstructionsListFragment.CouriersItem.Ref()
}
