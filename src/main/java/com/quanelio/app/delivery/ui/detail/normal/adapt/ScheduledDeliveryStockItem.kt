/*
 * Renders one stock row for a scheduled delivery. The row has two rounded boxes that split the
 * width and show the plan and saldo unit counts, then an info button, and optional placeholder
 * text below them. body builds the view tree and stores the value views in Ref through
 * referenceView. bind later writes the counts from stock into those views and makes the info
 * button call callbacks with this item. background() makes the rounded shape that all three
 * controls draw.
 */
package com.quanelio.app.delivery.ui.detail.normal.adapt

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.quanelio.R
import com.quanelio.app.delivery.Stock
import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.adaptui.init
import com.quanelio.ui.adaptui.textFontStyle
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.font.FontStyle

import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.background
import io.noties.adapt.ui.clipToOutline
import io.noties.adapt.ui.foregroundDefaultSelectable
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutWrap
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.element.HStack
import io.noties.adapt.ui.element.Spacer
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textSingleLine
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.item.ElementItem
import io.noties.adapt.ui.shape.Asset
import io.noties.adapt.ui.shape.RoundedRectangle
import io.noties.adapt.ui.shape.Shape
import io.noties.adapt.ui.util.Gravity

/**
 * The id given to ElementItem is the constant 0L, so every instance of this item has the same id;
 * ScheduledDeliveryStockItem::Ref builds each holder's reference object.
 */
class ScheduledDeliveryStockItem(
    val stock: Stock,
    val callbacks: (ScheduledDeliveryStockItem) -> Unit,
) : ElementItem<ScheduledDeliveryStockItem.Ref>(0L, ScheduledDeliveryStockItem::Ref) {

    /**
     * Only the labels and the placeholder text are fixed here; bind fills the two counts and sets
     * the click listener.
     */
    override fun ViewFactory<ViewGroup.LayoutParams>.body(ref: Ref) {
        VStack {
            HStack {
                // layout(0, wrap, 1F) gives each box zero width and weight 1, so the two boxes
                // split what is left after the info button takes its wrap width; with 300 px left,
                // each box gets 150.
                HStack {
                    Text(L10n.strings().delivery_scheduled_stock_plan_label())
                        .textSize(14)
                        .textColor(Colors.concrete)
                        .textSingleLine()
                    Spacer()
                    // Left empty here; bind writes planUnits() into it.
                    Text()
                        .textSize(14)
                        .textColor(Colors.ocean)
                        .textFontStyle(FontStyle.SEMI_BOLD)
                        .textSingleLine()
                        .referenceView(ref::planView)
                }.layout(0, wrap, 1F)
                    .padding(20, 16)
                    .background(background())
                HStack {
                    Text(L10n.strings().delivery_scheduled_stock_saldo_label())
                        .textSize(14)
                        .textColor(Colors.concrete)
                        .textSingleLine()
                    Spacer()
                    Text()
                        .textSize(14)
                        .textColor(Colors.ocean)
                        .textFontStyle(FontStyle.SEMI_BOLD)
                        .textSingleLine()
                        .referenceView(ref::saldoView)
                }.layout(0, wrap, 1F)
                    .padding(20, 16)
                    .background(background())
                // info button: text with a leading info icon drawn in its background
                Text(L10n.strings().delivery_scheduled_stock_info())
                    .layoutWrap()
                    .referenceView(ref::infoView)
                    .textSize(14)
                    .textColor(Colors.ocean)
                    .padding(vertical = 16)
                    .padding(leading = 48, trailing = 20)
                    .foregroundDefaultSelectable()
                    .clipToOutline()
                    .background(background().apply {
                        // The icon is 24 wide and shifted 16 from the leading edge, so it ends at
                        // 40, inside the 48 leading padding, which leaves 8 before the text.
                        add(Asset.init(R.drawable.ic_info_24dp_white).apply {
                            tint(Colors.lake)
                            size(24, 24, Gravity.leading.center)
                            translate(16)
                        })
                    })
            }.padding(12, 8)

            // An empty placeholder adds no view, so the VStack then holds only the row.
            if (stock.stockPlaceholderText().isNotEmpty()) {
                Text(stock.stockPlaceholderText())
                    .textSize(14)
                    .textColor(Colors.concrete)
                    .padding(16, 0, 0, 16)
            }
        }
    }

    override fun bind(holder: Holder<Ref>) {
        val ref = holder.ref
        ref.planView.text = stock.planUnits().toString()
        ref.saldoView.text = stock.stockUnits().toString()
        // The listener is set again on each bind, so a click always reports the item most recently
        // bound to this holder.
        ref.infoView.setOnClickListener {
            callbacks(this)
        }
    }


    /**
     * The lateinit fields are set by referenceView while body runs; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    class Ref {
        lateinit var planView: TextView
        lateinit var saldoView: TextView
        lateinit var infoView: View
    }

    /**
     * Each call builds a new Shape, so the info button can add its icon to its own background
     * without the icon showing in the two boxes.
     */
    internal fun background(): Shape = RoundedRectangle(12).fill(Colors.oceanBackground).padding(4, 4)
}
