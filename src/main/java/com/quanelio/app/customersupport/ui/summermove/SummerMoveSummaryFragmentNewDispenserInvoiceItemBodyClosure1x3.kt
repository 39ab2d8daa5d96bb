/*
 * Adds the deposit line of the invoice breakdown to a horizontal linear stack. A localized label
 * comes first, and a grey size 16 value text follows it. The value view goes into the Ref's
 * depositTextView so the deposit amount can be set later.
 */
package com.quanelio.app.customersupport.ui.summermove

import android.widget.LinearLayout
import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.Label
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.assets.Colors
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutWeight
import io.noties.adapt.ui.referenceView

internal class SummerMoveSummaryFragmentNewDispenserInvoiceItemBodyClosure1x3(
    private val ref: SummerMoveSummaryFragment.NewDispenserInvoiceItem.Ref
) : ((ViewFactory<out LinearLayout.LayoutParams>) -> Unit) {
    override fun invoke(stack: ViewFactory<out LinearLayout.LayoutParams>) {
        // Width 0 with weight 1 gives the label all leftover width, so the value keeps its natural
        // width at the end of the line.
        stack.Label(
            L10n.strings().summer_move_resume_new_dispenser_invoice_breakdown_deposit()
        )
            .textColor(Colors.concrete)
            .textSize(16)
            .layoutWeight(1f)
            .layout(0, stack.WRAP)

        stack.Text()
            .textColor(Colors.concrete)
            .textSize(16)
            .referenceView(ref::depositTextView)
    }
}
