/*
 * Shows a delivery address as text on a rounded, filled card, with a tinted location icon drawn as
 * part of the card's background. body builds the card and keeps the text view in Ref, and bind
 * then sets the address on it. Every instance passes id 0L, so all items of this type share one
 * id.
 */
package com.quanelio.app.delivery.ui.detail

import android.view.ViewGroup
import android.widget.TextView
import com.quanelio.R
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.adaptui.init
import com.quanelio.ui.assets.Colors
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.background
import io.noties.adapt.ui.element.ZStack
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.item.ElementItem
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.shape.Asset
import io.noties.adapt.ui.shape.RoundedRectangle
import io.noties.adapt.ui.util.Gravity

class DeliveryDetailAddressItem(val address: String) : ElementItem<DeliveryDetailAddressItem.Ref>(0L, ::Ref) {

    class Ref {
        lateinit var addressView: TextView
    }

    override fun bind(holder: Holder<Ref>) {
        holder.ref.addressView.text = address
    }

    override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Ref) {
        ZStack {
            // The leading margin of 36 equals the icon's 16 offset plus its 20 width, so the text
            // begins where the icon ends.
            Text()
                .textSize(16)
                .textColor(Colors.get(R.color.grey_60))
                .layoutMargin(leading = 36, trailing = 16)
                .referenceView(ref::addressView)
        }.padding(28, 18)
            .background(
                RoundedRectangle(10) {
                    // The shape's padding of 16 and 8 insets the fill inside the view, and the
                    // ZStack's padding of 28 and 18 keeps the text inside that fill.
                    fill(Colors.oceanBackground)
                    padding(16, 8)
                    // The icon is a child of the rectangle, so it is drawn with the background: a
                    // white drawable tinted lake, 20 by 20, vertically centered at the leading
                    // edge, then moved 16 along x.
                    add(Asset.init(R.drawable.ic_location_on_24dp_white).apply {
                        tint(Colors.lake)
                        size(20, 20, Gravity.leading.center)
                        translate(16)
                    })
                }
            )
    }

}
