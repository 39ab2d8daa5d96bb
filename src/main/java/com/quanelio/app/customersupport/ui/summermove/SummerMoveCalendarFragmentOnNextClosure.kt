/*
 * Passes each RoutesResponse it receives on to the fragment's onContinue.
 */
package com.quanelio.app.customersupport.ui.summermove

import com.quanelio.app.customersupport.data.RoutesResponse

internal class SummerMoveCalendarFragmentOnNextClosure(private val receiver: SummerMoveCalendarFragment) : (RoutesResponse) -> Unit {
    override fun invoke(response: RoutesResponse) {
        receiver.onContinue(response)
    }
}
