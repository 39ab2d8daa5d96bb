/*
 * Builds a clickable row that shows a strip of courier avatars, a heading in singular or plural
 * form, the courier name and a trailing arrow. body creates the views once and stores them in Ref
 * through referenceView. bind then fills those stored views, so body must run first for the
 * lateinit fields to be set. Each avatar URL is paired with an image view from
 * MegaCourierImageView, and a click passes the item itself to callbacks.
 */
package com.quanelio.app.delivery.ui.detail.normal.adapt

import android.view.ViewGroup
import android.widget.TextView
import com.quanelio.App
import com.quanelio.R
import com.quanelio.app.delivery.ui.detail.normal.MegaCourierImageView
import com.quanelio.core.extension.dip
import com.quanelio.core.extension.then
import com.quanelio.strings.L10n
import com.quanelio.ui.Placeholders
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.adaptui.textFontStyle
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.font.FontStyle
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.clipToOutline
import io.noties.adapt.ui.element.Element
import io.noties.adapt.ui.element.HStack
import io.noties.adapt.ui.element.Image
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.imageTint
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.foregroundDefaultSelectable
import io.noties.adapt.ui.background
import io.noties.adapt.ui.item.ElementItem
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.minimumSize
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.shape.RoundedRectangle

@Deprecated("do not use, a test implementation")
class ScheduledDeliveryCourierItem(
    val name: String,
    val isMultiple: Boolean,
    val images: List<String>,
    val callbacks: (ScheduledDeliveryCourierItem) -> Unit
) : ElementItem<ScheduledDeliveryCourierItem.Ref>(
    0L,
    ::Ref
) {

    override fun bind(holder: Holder<Ref>) {
        holder.ref.apply {
            // One view is requested per URL. zip stops at the shorter list, so if fewer views come
            // back, the extra URLs are not loaded.
            val imageViews = megaCourierView.prepareImageViews(images.size)
            images.zip(imageViews) { image, imageView ->
                val drawable = Placeholders.courier(imageView.context)
                // Each image is center-cropped and drawn as a circle with a 2dp white border, with
                // the courier placeholder shown until it loads.
                App.component()
                    .imageLoader()
                    .load(image)
                    .placeholder(drawable)
                    .centerCrop()
                    .circle(2.dip, Colors.white)
                    .into(imageView)
            }
            // When isMultiple is true the plural string is used; otherwise the elvis falls back to
            // the singular string.
            titleView.text =
                isMultiple.then(L10n.strings().delivery_my_couriers()) ?: L10n.strings().delivery_my_courier()
            nameView.text = name
        }
        // The listener is set again on every bind, so it captures the item currently bound rather
        // than an earlier one.
        holder.itemView().setOnClickListener {
            callbacks(this)
        }
    }

    override fun ViewFactory<ViewGroup.LayoutParams>.body(ref: Ref) {
        HStack {
            Element { context ->
                MegaCourierImageView(context).apply {
                    setImageLayoutResId(R.layout.view_delivery_normal_courier_image)
                    setOffset(12.dip)
                }
            }
                .layout(WRAP, 40)
                .minimumSize(40)
                .referenceView(ref::megaCourierView)
            VStack {
                Text()
                    .textSize(12)
                    .textColor(Colors.lake)
                    .textFontStyle(FontStyle.MEDIUM)
                    .referenceView(ref::titleView)
                Text()
                    .textSize(18)
                    .textColor(Colors.get(R.color.grey_80))
                    .referenceView(ref::nameView)
            }
                .layoutMargin(leading = 12, trailing = 8)
                .layout(0, WRAP, 1F)
            Image(R.drawable.ic_keyboard_arrow_down_24)
                .layout(24, 24)
                .imageTint(Colors.get(R.color.grey_40))
        }
            .padding(32, 24)
            .background(
                RoundedRectangle(12) {
                    fill(Colors.oceanBackground)
                    // The padding insets the filled rounded shape inside the row's own 32 by 24
                    // padding.
                    padding(16, 8)
                }
            )
            .foregroundDefaultSelectable()
            .clipToOutline()
    }

    /**
     * Holds the views captured in body for use in bind. Reading a field before body assigns it
     * throws.
     */
    class Ref {
        lateinit var megaCourierView: MegaCourierImageView
        lateinit var titleView: TextView
        lateinit var nameView: TextView
    }
}
