/*
 * Creates a new, empty dispenser invoice Ref on every call, and no instance is reused.
 */
package com.quanelio.app.customersupport.ui.summermove

internal object SummerMoveSummaryFragmentNewDispenserInvoiceItemClosure : (() -> SummerMoveSummaryFragment.NewDispenserInvoiceItem.Ref) {
    override fun invoke() = SummerMoveSummaryFragment.NewDispenserInvoiceItem.Ref()
}
