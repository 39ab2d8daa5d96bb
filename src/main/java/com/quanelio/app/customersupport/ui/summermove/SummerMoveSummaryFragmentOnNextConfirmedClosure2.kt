/*
 * Passes any Throwable straight on to the fragment's handleError.
 */
package com.quanelio.app.customersupport.ui.summermove

internal class SummerMoveSummaryFragmentOnNextConfirmedClosure2(private val fragment: SummerMoveSummaryFragment) :
    (Throwable) -> Unit {

    override fun invoke(error: Throwable) = fragment.handleError(error)

}
