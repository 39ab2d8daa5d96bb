/*
 * Draws one invoice breakdown line as a row, with the title and subtitle stacked on the left and
 * the price on the right. body builds the views and, through referenceView, stores each one in
 * Ref; bind then copies the title, subtitle and price from the line into them.
 */
package com.quanelio.app.invoice.ui.detail

import android.view.ViewGroup
import android.widget.TextView
import com.quanelio.app.invoice.InvoiceDetails
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.assets.Colors
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutWeight
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.element.HStack
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textHideIfEmpty
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.item.ElementItem
import io.noties.adapt.ui.util.Gravity

class InvoiceDetailBreakdownEntryItem(
    id: Long,
    private val line: InvoiceDetails.Line
) : ElementItem<InvoiceDetailBreakdownEntryItem.Ref>(id, ::Ref) {
    override fun bind(holder: Holder<Ref>) {
        val ref = holder.ref
        ref.titleView.text = line.title()
        ref.subtitleView.text = line.subtitle()
        ref.priceView.text = line.price()
    }

    override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Ref) {
        // Bottom gravity lines the price up with the lowest text on the left, which is the
        // subtitle when it is shown.
        HStack(gravity = Gravity.bottom) {
            // Zero width with weight 1 lets this column take all the width the price leaves, so
            // long titles wrap instead of pushing the price out of the row.
            VStack {
                Text()
                    .referenceView(ref::titleView)
                    .textColor(Colors.concrete)
                    .textSize(16)
                // Hidden when the line gives an empty subtitle, so the row shrinks to the title
                // and price.
                Text()
                    .referenceView(ref::subtitleView)
                    .textHideIfEmpty()
                    .textColor(Colors.concrete)
                    .padding(top = 4)
                    .textSize(16)
            }.layout(0, WRAP).layoutWeight(1f)
            Text()
                .referenceView(ref::priceView)
                .textColor(Colors.ocean)
                .textSize(16)
        }.padding(16).padding(bottom = 8)
    }

    class Ref {
        lateinit var titleView: TextView
        lateinit var subtitleView: TextView
        lateinit var priceView: TextView
    }
}
