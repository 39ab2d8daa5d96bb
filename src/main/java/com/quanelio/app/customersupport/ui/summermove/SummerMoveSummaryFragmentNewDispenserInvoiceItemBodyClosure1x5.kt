/*
 * Adds the total line of the invoice breakdown to a horizontal stack. On the left, a vertical pair
 * shows the total label above a smaller tax caption, and on the right sits a larger semi-bold
 * value. That value view goes into the Ref's totalTextView for later filling.
 */
package com.quanelio.app.customersupport.ui.summermove

import android.widget.LinearLayout
import com.quanelio.strings.L10n
import com.quanelio.R
import com.quanelio.ui.adaptui.Label
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.adaptui.textFontStyle
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.font.FontStyle
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutWeight
import io.noties.adapt.ui.referenceView

internal class SummerMoveSummaryFragmentNewDispenserInvoiceItemBodyClosure1x5(
    private val ref: SummerMoveSummaryFragment.NewDispenserInvoiceItem.Ref
) : ((ViewFactory<out LinearLayout.LayoutParams>) -> Unit) {
    override fun invoke(stack: ViewFactory<out LinearLayout.LayoutParams>) {
        // Weight and zero width are set on the VStack rather than on its labels, so both labels
        // share one left column while the total text keeps its natural width on the right.
        stack.VStack {
            Label(L10n.strings().summer_move_resume_new_dispenser_invoice_breakdown_total())
                .textColor(Colors.ocean)
                .textSize(16)
                .textFontStyle(FontStyle.SEMI_BOLD)

            Label(L10n.strings().summer_move_resume_new_dispenser_invoice_breakdown_tax())
                .textColor(Colors.get(R.color.ocean_caption))
                .textSize(12)
        }
            .layoutWeight(1f)
            .layout(0, stack.WRAP)

        // Size 20 and semi-bold make the total stand out from the size 16 breakdown lines. The
        // font style is applied after the reference is taken, and the reference still points to
        // the same view.
        stack.Text()
            .textColor(Colors.ocean)
            .textSize(20)
            .referenceView(ref::totalTextView)
            .textFontStyle(FontStyle.SEMI_BOLD)
    }
}
