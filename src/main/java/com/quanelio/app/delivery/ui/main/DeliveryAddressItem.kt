/*
 * Shows a delivery address as a centred pill label in an adapter list, with an optional beach icon
 * on its leading side and a down arrow on its trailing side. body builds the view tree and stores
 * the text element and both icon shapes in Ref. bind then reads the three mutable flags and uses
 * them to set the activated state, the click listener, the icon alpha values and the text padding.
 * body must run before bind, because Ref's fields are lateinit.
 */
package com.quanelio.app.delivery.ui.main

import android.view.ViewGroup
import android.widget.TextView

import com.quanelio.R
import com.quanelio.core.utils.hex
import com.quanelio.ui.adaptui.init
import com.quanelio.ui.assets.Colors

import io.noties.adapt.ui.ViewElement
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.background
import io.noties.adapt.ui.frameLayoutGravity
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.referenceElement
import io.noties.adapt.ui.element.HStack
import io.noties.adapt.ui.element.Text
import io.noties.adapt.ui.element.ZStack
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textGravity
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.item.ElementItem
import io.noties.adapt.ui.shape.Asset
import io.noties.adapt.ui.shape.Capsule
import io.noties.adapt.ui.shape.Rectangle
import io.noties.adapt.ui.shape.Shape
import io.noties.adapt.ui.shape.StatefulShape
import io.noties.adapt.ui.util.ColorStateListBuilder
import io.noties.adapt.ui.util.Gravity

@Deprecated("Temp measure to have old design in new screen")
class DeliveryAddressItem(
    var address: String,
    var hasMultiple: Boolean,
    var isSummerMoveAddress: Boolean,
    val onClick: () -> Unit,
) : ElementItem<DeliveryAddressItem.Ref>(1, { DeliveryAddressItem.Ref() }) {
    // body fills these handles so that bind can change the views in place without rebuilding them;
    // reading one before body assigns it throws UninitializedPropertyAccessException.
    class Ref {
        lateinit var textElement: ViewElement<TextView, *>

        lateinit var summerMoveShape: Shape
        lateinit var hasMultipleShape: Shape
    }

    override fun bind(holder: Holder<Ref>) {
        // The activated state drives both the aqua or concrete text colour list and the capsule
        // background, so either flag highlights the label.
        holder.itemView().isActivated = hasMultiple || isSummerMoveAddress
        // Only an item with several addresses handles taps; clearing the listener keeps a view
        // bound earlier with hasMultiple true from still calling an old onClick.
        if (hasMultiple) {
            holder.itemView().setOnClickListener { onClick() }
        } else {
            holder.itemView().setOnClickListener(null)
        }
        holder.ref.let {
            // The beach icon is drawn inside the text's background, so the 32 leading padding
            // keeps the text clear of the 24-wide icon; when the flag is false, alpha 0 and
            // padding 0 hide the icon and leave no gap.
            val (multipleAlpha, multipleTextPadding) = if (isSummerMoveAddress) {
                1f to 32
            } else {
                0f to 0
            }
            it.summerMoveShape.alpha(multipleAlpha)
            it.textElement.padding(leading = multipleTextPadding)

            // This works the same way for the trailing arrow: with hasMultiple true the alpha is 1
            // and the trailing padding is 24, and with it false both are 0.
            val (activeAlpha, activeTextPadding) = if (hasMultiple) {
                1f to 24
            } else {
                0f to 0
            }
            it.hasMultipleShape.alpha = activeAlpha
            it.textElement.padding(trailing = activeTextPadding)

            (it.textElement.view as TextView).text = address
            // render runs after the padding and text changes, and postInvalidate then asks for a
            // redraw so the new shape alpha values appear.
            it.textElement.render()
            (it.textElement.view as TextView).postInvalidate()
        }
    }

    override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Ref) {
        ZStack {
            HStack {
                Text()
                    .textColor(ColorStateListBuilder.create {
                        setActivated(Colors.aqua)
                        setDefault(Colors.concrete)
                    })
                    .layoutMargin(8)
                    .textSize(16)
                    .textGravity(Gravity.center)
                    .referenceElement(ref::textElement)
                    .background(Rectangle {
                        // Both icons are layers of one background Rectangle rather than separate
                        // views, so gravity places them and bind shows or hides them only through
                        // alpha.
                        add(Asset.init(R.drawable.ic_beach_access_24, true) {
                            setTint(Colors.aqua)
                        }
                            .size(24, 24)
                            .gravity(Gravity.center.leading)
                            .also {
                                ref.summerMoveShape = it
                            })
                        add(Asset.init(R.drawable.ic_keyboard_arrow_down_24, true) {
                            setTint(Colors.aqua)
                        }
                            .size(24, 24)
                            .gravity(Gravity.center.trailing)
                            .also {
                                ref.hasMultipleShape = it
                            })
                    }
                    )
            }
                .layout(WRAP, WRAP)
                .padding(8, 6)
                .background(StatefulShape.drawable {
                    // The light-filled Capsule appears only in the activated state; otherwise an
                    // empty Rectangle is drawn.
                    setActivated(Capsule {
                        Colors.success
                        fill(hex("#E6FAFF"))
                    })
                    setDefault(Rectangle())
                })
                .frameLayoutGravity(Gravity.center)
        }
            .padding(16, 8)
    }
}
