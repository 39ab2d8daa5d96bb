/*
 * Wraps the fragment's onAddNewAddress as a no-argument action, which needs the fragment as
 * receiver.
 */
package com.quanelio.app.customersupport.ui.summermove


internal class SummerMoveExistingAddressPickerFragmentOnCreateViewClosure1x1x1x1x7(private val receiver: Any?) : Function0<Unit> {

    override fun invoke() {
        (receiver as SummerMoveExistingAddressPickerFragment).onAddNewAddress()
    }
}
