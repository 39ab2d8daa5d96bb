/*
 * Stateless singleton that returns a new, separate TextItem.Ref on each call.
 */
package com.quanelio.app.customersupport.ui.summermove

internal object SummerMoveSummaryFragmentTextItemClosure : () -> SummerMoveSummaryFragment.TextItem.Ref {
    override fun invoke() = SummerMoveSummaryFragment.TextItem.Ref()
}
