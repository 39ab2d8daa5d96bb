/*
 * Zero-argument callback that forwards each invocation to the fragment's onStopDelivery handler.
 */
package com.quanelio.app.customersupport.ui.summermove

internal class SummerMoveAccessTypeFragmentItemsClosure4(
    private val fragment: SummerMoveAccessTypeFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.onStopDelivery()
    }
}
