/*
 * Supplies a new, empty ItemList Ref on each invocation, as a no-argument factory.
 */
package com.quanelio.app.delivery.ui.courierInstructions

internal object CourierInstructionsListFragmentItemListClosure : () -> CourierInstructionsListFragment.ItemList.Ref {
    override fun invoke(): CourierInstructionsListFragment.ItemList.Ref =
        CourierInstructionsListFragment.ItemList.Ref()
}
