/*
 * Creates a new highlight Ref on every call, and no instance is reused.
 */
package com.quanelio.app.customersupport.ui.summermove

internal object SummerMoveSummaryFragmentHighlightItemClosure : (() -> SummerMoveSummaryFragment.HighlightItem.Ref) {
    override fun invoke() = SummerMoveSummaryFragment.HighlightItem.Ref()
}
