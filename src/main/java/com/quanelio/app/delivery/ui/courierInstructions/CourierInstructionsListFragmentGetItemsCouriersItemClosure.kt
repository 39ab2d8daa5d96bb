/*
 * No-argument callback that opens the fragment's courier dialog through showCourierDialog.
 */
package com.quanelio.app.delivery.ui.courierInstructions


/**
 * The receiver is cast on every call, so it must be the fragment.
 */
internal class CourierInstructionsListFragmentGetItemsCouriersItemClosure(private val receiver: Any?) : () -> Unit {
    override fun invoke() {
        (this.receiver as CourierInstructionsListFragment).showCourierDialog()
    }
}
