/*
 * Fills a vertical stack with the body of the new dispenser invoice item: a heading label, two
 * rows, a small caption label and a last row, added in that order. Each row is built by its own
 * closure class, and all of them get the same ref.
 */
package com.quanelio.app.customersupport.ui.summermove

import android.widget.LinearLayout
import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.Label
import com.quanelio.ui.assets.Colors
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.element.HStack
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.layoutMargin

internal class SummerMoveSummaryFragmentNewDispenserInvoiceItemBodyClosure(
    private val ref: SummerMoveSummaryFragment.NewDispenserInvoiceItem.Ref
) : (ViewFactory<LinearLayout.LayoutParams>) -> Unit {

    /**
     * Children are stacked top to bottom in the order of these calls, so reordering them reorders
     * the screen.
     */
    override fun invoke(vStack: ViewFactory<LinearLayout.LayoutParams>) {

        vStack.Label(L10n.strings().summer_move_resume_new_dispenser_invoice_breakdown_plan())
            .textSize(16)
            .textColor(Colors.ocean)

        vStack.HStack(SummerMoveSummaryFragmentNewDispenserInvoiceItemBodyClosure1x2(ref))
            .layoutMargin(top = 8)

        vStack.HStack(SummerMoveSummaryFragmentNewDispenserInvoiceItemBodyClosure1x3(ref))
            .layoutMargin(top = 8)

        vStack.Label(L10n.strings().summer_move_resume_new_dispenser_invoice_breakdown_deposit_return())
            .textColor(Colors.concrete)
            .textSize(12)

        // The top margin of 16 sets this last row further from the caption than the 8 used above
        // the earlier rows.
        vStack.HStack(SummerMoveSummaryFragmentNewDispenserInvoiceItemBodyClosure1x5(ref))
            .layoutMargin(top = 16)

    }
}
