/*
 * Shows a list row with a localized subtotal label on the left and the given subtotal string on
 * the right, both at size 16 in the ocean color. body builds the views once and stores the value
 * TextView in Ref. bind only writes the subtotal into that view, so body must run before bind or
 * the lateinit field is still unset.
 */
package com.quanelio.app.invoice.ui.detail

import android.view.ViewGroup
import android.widget.TextView
import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.Label
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.adaptui.textFontStyle
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.font.FontStyle
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.element.HStack
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.layoutWeight
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.item.ElementItem

/**
 * The id comes from the caller, unlike the total item, which hashes its text. Two subtotals with
 * equal text can therefore stay distinct if their ids differ.
 */
class InvoiceDetailSustainabilitySubtotalItem(
    id: Long,
    private val subtotal: String,
) : ElementItem<InvoiceDetailSustainabilitySubtotalItem.Ref>(id, ::Ref) {

    class Ref {
        lateinit var textView: TextView
    }

    override fun ViewFactory<ViewGroup.LayoutParams>.body(ref: Ref) {
        HStack {
            // Zero width with weight 1 lets the label fill whatever space the value text leaves.
            Label(L10n.strings().invoice_details_breakdown_subtotal())
                .textSize(16)
                .textColor(Colors.ocean)
                .layout(0, WRAP)
                .layoutWeight(1f)

            Text()
                .referenceView(ref::textView)
                .textFontStyle(FontStyle.SEMI_BOLD)
                .textSize(16)
                .textColor(Colors.ocean)
                .layoutMargin(16)
        }.padding(16)
    }

    override fun bind(holder: ElementItem.Holder<Ref>) {
        holder.ref.textView.text = subtotal
    }
}
