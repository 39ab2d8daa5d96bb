/*
 * Renders a list row describing the previous delivery: a title picked from the delivery type, an
 * optional date with a line view, a nested list of products, and a repeat button. The body builds
 * the views once and stores them in Ref, and bind fills those views from the item's data on every
 * bind, so Ref must be fully assigned before bind runs. Each product becomes a ProductItem in the
 * nested Adapt, and pressing the button passes this item to callbacks.
 */
package com.quanelio.app.delivery.ui.main2

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.quanelio.App
import com.quanelio.R
import com.quanelio.app.account.api.model.disableChildrenViews
import com.quanelio.app.delivery.DeliveriesInfoPreviousDelivery
import com.quanelio.app.delivery.DeliveriesInfoPreviousDelivery.Product
import com.quanelio.app.delivery.DeliveriesInfoPreviousDelivery.Type
import com.quanelio.core.utils.hex
import com.quanelio.strings.L10n
import com.quanelio.ui.Placeholders
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.assets.Colors
import io.noties.adapt.Adapt
import io.noties.adapt.Item
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.background
import io.noties.adapt.ui.element.HStack
import io.noties.adapt.ui.element.Image
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.imageScaleType
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.item.ElementItem
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.noClip
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.shape.RoundedRectangle

/**
 * Every instance shares the fixed id 0L; isDisabled is used only for disableChildrenViews on the
 * button.
 */
class DeliveriesPreviousDeliveryItem(
    val hasNextDelivery: Boolean,
    val previousDelivery: DeliveriesInfoPreviousDelivery,
    private val isDisabled: Boolean,
    val callbacks: (DeliveriesPreviousDeliveryItem) -> Unit,
) : ElementItem<DeliveriesPreviousDeliveryItem.Ref>(0L, ::Ref) {

    override fun bind(holder: Holder<Ref>) {

        with(holder.ref) {
            // Scheduled gets the regular title only when a next delivery exists; for example,
            // Scheduled with hasNextDelivery false shows the same on-demand title as OnDemand.
            titleView.text = when (previousDelivery.type) {
                Type.Urgent -> L10n.strings().deliveries_last_delivery_urgent_title()
                Type.Scheduled -> when (hasNextDelivery) {
                    false -> L10n.strings().deliveries_last_delivery_on_demand_title()
                    true -> L10n.strings().deliveries_last_delivery_regular_title()
                }
                Type.OnDemand -> L10n.strings().deliveries_last_delivery_on_demand_title()
            }

            when {
                // An empty date hides both the date and its line view.
                previousDelivery.date.isEmpty() -> {
                    dateView.visibility = View.GONE
                    lineView.visibility = View.GONE
                }
            }

            dateView.text = previousDelivery.date

            // Replaces the nested adapter's items with one ProductItem per product, so an empty
            // list leaves no product rows.
            productsAdapt.setItems(previousDelivery.products.map { ProductItem(it) })

            buttonView.isVisible = previousDelivery.canRepeat
            // The listener is cleared when canRepeat is false, so a reused view does not keep an
            // earlier item's callback.
            buttonView.setOnClickListener(
                when {
                    previousDelivery.canRepeat -> View.OnClickListener { callbacks(this@DeliveriesPreviousDeliveryItem) }
                    else -> null
                }
            )
            // Applied whether or not the button is shown.
            buttonView.disableChildrenViews(isDisabled)
        }
    }

    /**
     * ref is handed to the children builder, and every Ref field that bind reads must be assigned
     * while building; reading an unassigned lateinit field throws
     * UninitializedPropertyAccessException.
     */
    override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Ref) {
        VStack(children = DeliveriesPreviousDeliveryItemBodyClosure(ref))
            .padding(horizontal = 16)
            .padding(top = 32, bottom = 32)
            .noClip()
            .background(Colors.listBackground)
    }

    class Ref {

        lateinit var titleView: TextView
        lateinit var dateView: TextView
        lateinit var lineView: View
        lateinit var buttonView: View
        lateinit var productsAdapt: Adapt
    }

    /**
     * Unlike the outer item's fixed 0L, the row id is derived from the product through Item.hash.
     */
    class ProductItem(val product: Product) : ElementItem<ProductItem.Ref>(Item.hash(product), ::Ref) {

        override fun bind(holder: Holder<Ref>) {

            with(holder.ref) {
                titleView.text = product.title
                // The plural form of the units label follows product.amount.
                amountView.text = L10n.plurals().units_count(product.amount)

                // A product placeholder built from imageView's context is shown until
                // product.image is loaded.
                App.component().imageLoader()
                    .load(product.image)
                    .placeholder(Placeholders.product(imageView.context))
                    .into(imageView)
            }
        }

        /**
         * Places a 52 by 52 image on a rounded light background beside a title-over-amount column
         * with a leading margin of 8. The top padding of 16 spaces out consecutive product rows.
         */
        override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Ref) {

            HStack {

                Image()
                    .referenceView(ref::imageView)
                    .layout(52, 52)
                    .imageScaleType(ImageView.ScaleType.FIT_CENTER)
                    .background(RoundedRectangle(8) { fill(hex("#F7F8FA")) })

                VStack {

                    Text()
                        .referenceView(ref::titleView)
                        .textSize(16)
                        .textColor(Colors.get(R.color.grey_80))

                    Text()
                        .referenceView(ref::amountView)
                        .textSize(14)
                        .textColor(Colors.get(R.color.grey_60))
                }
                    .layoutMargin(leading = 8)
            }
                .padding(top = 16)
        }

        /**
         * Filled through referenceView in body and read in bind.
         */
        class Ref {

            lateinit var imageView: ImageView
            lateinit var titleView: TextView
            lateinit var amountView: TextView
        }
    }
}
