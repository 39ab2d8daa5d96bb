/*
 * Builds a list row for a Prime delivery with an icon, a title and message column, and a chevron.
 * The body lays out the views and stores the two text views in Ref; bind then fills them from this
 * item's fields and wires the click. The whole row is one rounded, selectable card that runs
 * callbacks when tapped.
 */
package com.quanelio.app.delivery.ui.main2

import android.text.SpannableStringBuilder
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.quanelio.R
import com.quanelio.app.account.api.model.disableChildrenViews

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

import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.adaptui.textFontStyle
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.font.FontStyle
import com.quanelio.core.utils.hex

/**
 * Блок доставки Prime: иконка, заголовок, сообщение и стрелка,
 * по нажатию вызывает callbacks
 */
class DeliveriesPrimeDeliveryItem(
    val title: String,
    val message: String?,
    val isNew: Boolean,
    private val isDisabled: Boolean,
    val callbacks: () -> Unit
) : ElementItem<DeliveriesPrimeDeliveryItem.Ref>(0, ::Ref) {

    /**
     * Holds the views that referenceView captures in body, so bind can reach them without
     * searching; being lateinit, they must be set by body before bind reads them.
     */
    class Ref {
        lateinit var titleView: TextView
        lateinit var messageView: TextView
    }

    override fun bind(holder: Holder<Ref>) {
        // Both branches show the same characters; when isNew the title is passed as a
        // SpannableStringBuilder instead of a plain String.
        holder.ref.titleView.text = if (isNew) SpannableStringBuilder().append(title) else title
        holder.ref.messageView.text = message

        // Set on every bind, so a recycled row replaces the old listener and calls this item's
        // callbacks.
        holder.itemView().setOnClickListener { callbacks() }
        holder.itemView().disableChildrenViews(isDisabled)
    }

    override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Ref) {
        HStack {
            Image(R.drawable.ic_prime_color)
                .imageScaleType(ImageView.ScaleType.FIT_CENTER)
                .padding(4)
                .layout(42, 42)

            VStack {
                Text().apply {
                    referenceView(ref::titleView)
                    textSize(16)
                    textColor(Colors.get(R.color.grey_80))
                    textFontStyle(FontStyle.SEMI_BOLD)
                }

                Text().apply {
                    textSize(16)
                    textColor(Colors.get(R.color.grey_60))
                    textHideIfEmpty()
                    referenceView(ref::messageView)
                }
            }.layout(0, WRAP, 1f).layoutMargin(horizontal = 12)

            Image(R.drawable.ic_chevron_right_24dp_white)
                .imageTint(Colors.get(R.color.grey_40))
                .layout(32, 32)
        }.run {
            padding(horizontal = 32, vertical = 24)
            // The shape is inset 16 horizontally and 8 vertically, so with row padding of 32 and
            // 24 the content sits 16 from the card edge on each side.
            background(
                RoundedRectangle(12) {
                    padding(16, 8)
                    fill(hex("#F7F8FA"))
                }
            )
            foregroundDefaultSelectable()
            // Clips drawing, including the selectable foreground, to the view's outline.
            clipToOutline()
        }
    }
}
