/*
 * Renders an invoice's sustainability section as a nested list. The outer item lays out a vertical
 * stack through a separate body closure. On bind, it turns the sustainability's delivered and
 * collected entries into row items and hands them to a nested Adapt. Each row shows a unit count
 * in a circular badge beside the entry's title, with a line below holding the unit price and the
 * total price. The nested Adapt lives in Ref and must be assigned before bind runs, because bind
 * reads it straight away.
 */
package com.quanelio.app.invoice.ui.detail

import android.view.ViewGroup
import android.widget.TextView
import com.quanelio.app.invoice.Sustainability
import com.quanelio.core.utils.hex
import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.adaptui.textFontStyle
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.font.FontStyle
import io.noties.adapt.Adapt
import io.noties.adapt.Item
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.background
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.layoutWeight
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.reference
import io.noties.adapt.ui.element.HStack
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.item.ElementItem
import io.noties.adapt.ui.shape.Circle
import io.noties.adapt.ui.util.Gravity

/**
 * The id is the constant 0L, so every instance shares one id, while the rows inside take their ids
 * from their titles.
 */
class InvoiceDetailSustainabilityItem(private val sustainability: Sustainability) : ElementItem<InvoiceDetailSustainabilityItem.Ref>(0L, { Ref() }) {
    override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Ref) {
        VStack(Gravity.leading, InvoiceDetailSustainabilityItemBodyClosure(ref)).padding(16)
    }

    // If delivered is set and collected is null, mapNotNull keeps one EntryItem and the nested
    // list shows a single row; with both null the nested list is set to empty.
    override fun bind(holder: Holder<Ref>) {
        with(L10n.strings()) {
            // only entries that are present are shown
            holder.ref.adapt.setItems(listOf(
                invoice_sustainability_bottles_delivered() to sustainability.delivered,
                invoice_sustainability_bottles_collected() to sustainability.collected,
            ).mapNotNull { (label, item) -> item?.let { EntryItem(label, item) } })
        }
    }

    class Ref {
        /**
         * Reading this before it is assigned throws UninitializedPropertyAccessException, and bind
         * reads it at once.
         */
        lateinit var adapt: Adapt
    }

    // The id is derived from the title's hash, so a row keeps the same id as long as its label
    // text does not change.
    private class EntryItem(private val title: String, private val entry: Sustainability.Entry) : ElementItem<EntryItem.Ref>(Item.hash(title), { Ref() }) {
        override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Ref) {
            HStack(Gravity.top) {
                Text().textFontStyle(FontStyle.SEMI_BOLD).textColor(hex("#246E47")).textSize(16).reference(ref::countView).padding(6).layoutMargin(top = 10).layout(WRAP, WRAP).background(Circle { fill(hex("#EAF9F1")) })
                VStack {
                    Text().reference(ref::titleView).textSize(16).textColor(Colors.concrete)
                    HStack {
                        // Width 0 with weight 1 gives the unit price all the space that the
                        // wrap-width total price leaves, pushing the total to the trailing edge.
                        Text().reference(ref::unitPriceView).textSize(16).textColor(Colors.concrete).layout(0, WRAP).layoutWeight(1f)
                        Text().reference(ref::totalPriceView).textSize(16).textColor(Colors.ocean).layout(WRAP, WRAP)
                    }.layoutMargin(top = 6)
                }.layoutMargin(leading = 16, top = 16).layout(FILL, WRAP)
            }.padding(top = 16)
        }

        override fun bind(holder: Holder<Ref>) = with(holder.ref) {
            // Interpolation turns units into text, so 12 units shows as "12".
            countView.text = "${entry.units}"
            titleView.text = title
            unitPriceView.text = entry.unitPrice
            totalPriceView.text = entry.totalPrice
        }

        class Ref {
            lateinit var countView: TextView
            lateinit var titleView: TextView
            lateinit var unitPriceView: TextView
            lateinit var totalPriceView: TextView
        }
    }
}
