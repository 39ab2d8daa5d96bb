/*
 * Shows a tappable card with a calendar icon, a title, an optional message and a chevron as one
 * adapter item. body builds the views and, through referenceView, keeps the two text views in a
 * Ref. bind then copies title and message into them and sends any tap on the whole item to
 * callbacks.
 */
package com.quanelio.app.delivery.ui.main2

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.quanelio.R
import com.quanelio.core.utils.hex
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.adaptui.textFontStyle
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.font.FontStyle
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.background
import io.noties.adapt.ui.clipToOutline
import io.noties.adapt.ui.foregroundDefaultSelectable
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.element.HStack
import io.noties.adapt.ui.element.Image
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.imageScaleType
import io.noties.adapt.ui.element.imageTint
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textHideIfEmpty
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.item.ElementItem
import io.noties.adapt.ui.shape.RoundedRectangle

class DeliveriesNewDesignScheduledDeliveryItem(
    var title: String,
    var message: String,
    val callbacks: () -> Unit
) : ElementItem<DeliveriesNewDesignScheduledDeliveryItem.Ref>(
    0L,
    ::Ref
){
    /**
     * Holds the views that body creates, so bind can update them without looking them up again.
     */
    class Ref {
        lateinit var titleView: TextView
        lateinit var messageView: TextView
    }

    /**
     * Runs on each bind, so changes to title or message since the last bind show up here, and the
     * click listener replaces any earlier one on a reused view.
     */
    override fun bind(holder: Holder<Ref>) {
        with(holder.ref) {
            titleView.text = title
            messageView.text = message

            holder.itemView().setOnClickListener {
                callbacks()
            }
        }
    }

    override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Ref) {
        // The rounded background outline together with clipToOutline keeps the selectable
        // foreground inside the card's corners.
        HStack {
            Image(R.drawable.ic_calendar)
                .layout(42, 42)
                .padding(6)
                .imageTint(Colors.get(R.color.aqua_60))
                .imageScaleType(ImageView.ScaleType.FIT_CENTER)

            // Zero width with weight 1 lets this column take the space left between the two icons.
            VStack {
                Text()
                    .textSize(16)
                    .textFontStyle(FontStyle.SEMI_BOLD)
                    .textColor(Colors.get(R.color.grey_80))
                    .referenceView(ref::titleView)

                // When message is empty this view is hidden, leaving only the title.
                Text()
                    .textSize(16)
                    .textColor(Colors.get(R.color.grey_60))
                    .textHideIfEmpty()
                    .referenceView(ref::messageView)

            }.layout(
                0, wrap, 1F
            ).layoutMargin(horizontal = 12)

            Image(R.drawable.ic_chevron_right_24dp_white)
                .imageTint(Colors.get(R.color.aqua_60))
                .layout(32, 32)
        }.background(
            RoundedRectangle(12) {
                padding(16, 4)
                fill(hex("#E0F9FF"))
            }
        ).padding(32, 24)
            .foregroundDefaultSelectable()
            .clipToOutline()
    }
}
