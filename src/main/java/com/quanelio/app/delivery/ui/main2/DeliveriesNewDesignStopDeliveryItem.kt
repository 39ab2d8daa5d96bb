/*
 * Builds and binds a tappable list row for the stop-delivery option, with an icon, a localized
 * title, an optional "scheduled" badge and a chevron. The adapt element item builds the view tree
 * once in body, which stores the two text views into a Ref. Bind then fills those views from the
 * item's state and wires the click to the callback. Body must run before bind, because the Ref
 * fields are set only during body.
 */
package com.quanelio.app.delivery.ui.main2

import android.widget.ImageView
import android.widget.TextView
import android.view.View
import android.view.ViewGroup

import com.quanelio.R
import com.quanelio.core.utils.hex
import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.adaptui.textFontStyle
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.font.FontStyle

import io.noties.adapt.ui.background
import io.noties.adapt.ui.clipToOutline
import io.noties.adapt.ui.foregroundDefaultSelectable
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.visible
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.element.HStack
import io.noties.adapt.ui.element.Image
import io.noties.adapt.ui.element.Spacer
import io.noties.adapt.ui.element.imageScaleType
import io.noties.adapt.ui.element.imageTint
import io.noties.adapt.ui.element.textBold
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.item.ElementItem
import io.noties.adapt.ui.shape.RoundedRectangle

/**
 * Every instance passes the fixed id 0L to ElementItem, along with ::Ref as the factory for the
 * view holder references.
 */
class DeliveriesNewDesignStopDeliveryItem(
    private val isStopDeliveryRequested: Boolean,
    val callbacks: () -> Unit,
) : ElementItem<DeliveriesNewDesignStopDeliveryItem.Ref>(
    0L,
    ::Ref
) {
    override fun bind(holder: Holder<Ref>) {
        holder.ref.titleView.text = L10n.strings().summer_move_option_stop_delivery_title()
        holder.ref.requestedView.text = L10n.strings().customer_support_action_scheduled()
        (holder.ref.requestedView.parent as View).visibility = if (isStopDeliveryRequested) View.VISIBLE else View.GONE
        // Setting the listener on each bind replaces any earlier one, so a tap always calls this
        // item's callback.
        holder.itemView().setOnClickListener {
            callbacks.invoke()
        }
    }

    override fun ViewFactory<ViewGroup.LayoutParams>.body(ref: Ref) {
        HStack {
            Image(R.drawable.ic_stop_delivery)
                .imageScaleType(ImageView.ScaleType.FIT_CENTER)
                .padding(4)
                .layout(36, 36)

            // A width of 0 with weight 1 makes this stack take all the space left between the icon
            // and the chevron.
            HStack {
                Text()
                    .referenceView(ref::titleView)
                    .textSize(16)
                    .textColor(Colors[R.color.grey_80])
                    .textFontStyle(FontStyle.REGULAR)

                // The spacer pushes the badge to the right end of the middle section.
                Spacer()

                // "scheduled" badge, shown only when a stop was already requested
                HStack {
                    Text()
                        .referenceView(ref::requestedView)
                        .textSize(14)
                        .textColor(Colors[R.color.green_80])
                        .textBold()
                }.padding(6, 3)
                    .background(RoundedRectangle(12) {
                        fill(
                            hex("#DCFCE8")
                        )
                    })
                    .visible(isStopDeliveryRequested)
            }.layout(0, WRAP, 1f).layoutMargin(12)

            Image(R.drawable.ic_chevron_right_24dp_white)
                .imageTint(Colors[R.color.grey_40])
                .layout(32, 32)
        }.padding(32, 16)
            .background(RoundedRectangle(12) {
                // Shape padding insets the drawn grey card from the view's edges, which the outer
                // 32/16 padding keeps the content clear of.
                padding(16, 4)
                fill(hex("#F7F8FA"))
            })
            .foregroundDefaultSelectable()
            .clipToOutline()
    }

    /**
     * Both fields are filled through referenceView during body, and reading them earlier throws.
     */
    class Ref {
        lateinit var titleView: TextView
        lateinit var requestedView: TextView
    }
}
