/*
 * Passes a request response straight on to the fragment's onSuccess, returning whatever it
 * returns.
 */
package com.quanelio.app.customersupport.ui.summermove

import com.quanelio.app.customersupport.api.RequestSummerMoveResponse

internal class SummerMoveSummaryFragmentOnNextConfirmedClosure(private val fragment: SummerMoveSummaryFragment) :
    (RequestSummerMoveResponse) -> Unit {
    override fun invoke(response: RequestSummerMoveResponse) =
        fragment.onSuccess(response)
}
