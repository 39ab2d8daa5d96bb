/*
 * Builds one list row for an on-demand delivery choice: a status icon, a title with an optional
 * message under it, and a trailing chevron, all on a rounded light-blue card. body lays the views
 * out and stores the ones that change in Ref through referenceView, and bind then fills them from
 * this item's fields and sets the click handler.
 */
package com.quanelio.app.delivery.ui.main2

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.quanelio.R
import com.quanelio.app.account.api.model.disableChildrenViews
import com.quanelio.core.utils.hex
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.adaptui.textFontStyle
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.font.FontStyle
import io.noties.adapt.ui.background
import io.noties.adapt.ui.clipToOutline
import io.noties.adapt.ui.foregroundDefaultSelectable
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.ViewFactory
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

/**
 * Every instance passes the same id 0L to ElementItem, along with a factory that makes a new Ref
 * for each holder.
 */
class DeliveriesOnDemandDeliveryItem(
    val isRequested: Boolean,
    var title: String,
    var message: String,
    private val isDisabled: Boolean,
    val callbacks: () -> Unit
) : ElementItem<DeliveriesOnDemandDeliveryItem.Ref>(0L, { Ref() }) {

    // These lateinit fields are only assigned by the referenceView calls in body, so they must be
    // set before bind reads them.
    class Ref {
        lateinit var imageView: ImageView
        lateinit var titleView: TextView
        lateinit var messageView: TextView
    }

    override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Ref) {
        HStack {
            Image()
                .layout(42, 42)
                .padding(6)
                .imageTint(Colors[R.color.aqua_60])
                .imageScaleType(ImageView.ScaleType.FIT_CENTER)
                .referenceView(ref::imageView)
            // A width of 0 with weight 1F lets the text column take whatever width the two
            // fixed-size images leave.
            VStack {
                Text()
                    .textSize(16)
                    .textFontStyle(FontStyle.SEMI_BOLD)
                    .textColor(Colors[R.color.grey_80])
                    .referenceView(ref::titleView)
                // textHideIfEmpty is applied to this view, so an empty message leaves the title on
                // its own.
                Text()
                    .textSize(16)
                    .textColor(Colors[R.color.grey_60])
                    .textHideIfEmpty()
                    .referenceView(ref::messageView)
            }.layout(0, WRAP, 1F)
                .layoutMargin(12)
            Image(R.drawable.ic_chevron_right_24dp_white)
                .imageTint(Colors[R.color.aqua_60])
                .layout(32, 32)
        }.background(
            RoundedRectangle(12) {
                padding(16, 8)
                fill(hex("#E0F9FF"))
            }
        )
            .padding(32, 24)
            .foregroundDefaultSelectable()
            .clipToOutline()
    }

    override fun bind(holder: Holder<Ref>) {
        // A requested delivery shows the shipping icon, and any other state shows the cart icon.
        holder.ref.let { ref ->
            ref.imageView.setImageResource(
                if (isRequested) R.drawable.ic_local_shipping_24dp_white
                else R.drawable.ic_shopping_cart_24
            )
            ref.titleView.text = title
            ref.messageView.text = message
        }

        // The listener is set again on every bind, and it is set whatever the value of isDisabled.
        holder.itemView().setOnClickListener { callbacks.invoke() }

        holder.itemView().disableChildrenViews(isDisabled)
    }
}
