/*
 * Forwards an ItemList to the fragment's nextView, the same way as the 1x1 callback.
 */
package com.quanelio.app.delivery.ui.courierInstructions


/**
 * A receiver of any other type makes invoke throw ClassCastException.
 */
internal class CourierInstructionsListFragmentGetItemsClosure2x1(private val receiver: Any?) : (CourierInstructionsListFragment.ItemList) -> Unit {
    override fun invoke(p0: CourierInstructionsListFragment.ItemList) {
        (this.receiver as CourierInstructionsListFragment).nextView(p0)
    }
}
