/*
 * Renders a support banner as an Adapt list item: an info icon beside a message, with a localized
 * action button below, inside a padded rounded card. body builds the views once and stores the
 * message text view and the button in References, and bind fills the message and wires the
 * button's click to onStopDelivery. The item id comes from Item.hash(text), so two banners with
 * the same text get the same id.
 */
package com.quanelio.app.customersupport.ui.summermove

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quanelio.R
import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.adaptui.statefulPressedAlpha
import com.quanelio.ui.adaptui.textFontStyle
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.font.FontStyle
import io.noties.adapt.Item
import io.noties.adapt.ui.background
import io.noties.adapt.ui.elevation
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.linearLayoutGravity
import io.noties.adapt.ui.noClip
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.element.HStack
import io.noties.adapt.ui.element.Image
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.ZStack
import io.noties.adapt.ui.element.imageTint
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textGravity
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.item.ElementItem
import io.noties.adapt.ui.shape.RoundedRectangle
import io.noties.adapt.ui.util.Gravity

class SummerMoveStopDeliveryBannerItem(
    val text: String,
    val onStopDelivery: () -> Unit
) : ElementItem<SummerMoveStopDeliveryBannerItem.References>(
    Item.hash(text),
    {
        SummerMoveStopDeliveryBannerItem.References()
    }
) {

    // Relies on body having already filled References. Setting the listener on every bind replaces
    // the old one, so a reused view calls the current item's callback.
    override fun bind(holder: ElementItem.Holder<References>) {
        holder.ref.textView.text = text
        holder.ref.button.setOnClickListener { onStopDelivery() }
    }

    override fun ViewFactory<ViewGroup.LayoutParams>.body(ref: References) {
        ZStack {
            VStack {
                HStack {
                    Image(R.drawable.ic_info_24dp_white)
                        .imageTint(Colors.lake)
                        .layout(24, 24)
                        .linearLayoutGravity(Gravity.top)
                    // Fills the remaining row width after the 24 by 24 icon and its 8 leading
                    // margin, so long messages wrap beside the icon.
                    Text()
                        .referenceView(ref::textView)
                        .layout(FILL, WRAP)
                        .textSize(16)
                        .layoutMargin(leading = 8)
                        .textColor(Colors.get(R.color.grey_80))
                }
                // The label is fixed at build time and never changes in bind; only the message
                // text changes per item.
                Text(L10n.strings().summer_move_change_address_stop_delivery_action())
                    .textSize(16)
                    .textGravity(Gravity.center)
                    .textFontStyle(FontStyle.SEMI_BOLD)
                    .textColor(Colors.lake)
                    .padding(16)
                    .layoutMargin(top = 16)
                    .background(RoundedRectangle(8) {
                        fill(Colors.white)
                    }.statefulPressedAlpha())
                    .elevation(2)
                    .referenceView(ref::button)
            }.apply {
                background(RoundedRectangle(8) {
                    fill(Colors.get(R.color.info_banner_background))
                })
                padding(16)
                // Turns off clipping on the card so that the button's elevation shadow can draw
                // past its bounds.
                noClip()
            }
        }.padding(16)
    }

    // Both fields are lateinit and set by referenceView in body, so reading them before body runs
    // throws.
    class References {

        lateinit var textView: TextView
        lateinit var button: View
    }
}
