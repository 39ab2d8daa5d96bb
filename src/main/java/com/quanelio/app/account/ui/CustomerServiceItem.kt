/*
 * Shows one customer service as a list item whose padded container hosts a nested adapter, and on
 * each bind swaps in one inner item depending on whether the service is already requested. The
 * outer bind builds a fresh XSellRequestedItem or XSellItem and sets it as the nested adapter's
 * only item. It then wires clicks so that only unrequested services reach callbacks. Each inner
 * item fills the views held in its Ref from customerService. Ref fields are lateinit and are
 * handed to the closures passed to reference or referenceView in body, so body must run before
 * bind reads them.
 */
package com.quanelio.app.account.ui

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.quanelio.App
import com.quanelio.R
import com.quanelio.app.account.CustomerService
import com.quanelio.app.account.api.model.disableChildrenViews
import com.quanelio.core.utils.Callback1
import com.quanelio.core.utils.hex
import com.quanelio.strings.L10n
import com.quanelio.ui.Placeholders
import com.quanelio.ui.assets.Colors
import com.squareup.picasso.Picasso
import io.noties.adapt.Adapt
import io.noties.adapt.Item
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.adaptViewGroup
import io.noties.adapt.ui.background
import io.noties.adapt.ui.element.HStack
import io.noties.adapt.ui.element.ZStack
import io.noties.adapt.ui.item.ElementItem
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.reference
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.gradient.RadialGradient
import io.noties.adapt.ui.shape.RoundedRectangle
import io.noties.adapt.ui.shape.Shape
import io.noties.adapt.viewgroup.TransitionChangeHandler
import kotlin.collections.listOf

/**
 * The id comes from Item.hash(customerService). The nested items pass 0L because each nested
 * adapter holds exactly one item.
 */
class CustomerServiceItem(
    val customerService: CustomerService,
    private val isDisabled: Boolean,
    val callbacks: Callback1<CustomerServiceItem>,
) : ElementItem<CustomerServiceItem.Ref>(Item.hash(customerService), { Ref() }) {

    // bind clears the item view background unless this is true and the service is not requested.
    var oldBannerShouldFillBackground = false

    // The not-yet-requested variant, which takes its subtitle and message from customerService.
    class XSellItem(
        val customerService: CustomerService,
        private val isDisabled: Boolean,
    ) : ElementItem<XSellItem.Ref>(0L, { Ref() }) {

        // These are filled while body runs. Reading one earlier throws
        // UninitializedPropertyAccessException.
        class Ref {
            lateinit var main: ViewGroup
            lateinit var imageView: ImageView
            lateinit var subtitleView: TextView
            lateinit var messageView: TextView
        }

        override fun bind(holder: ElementItem.Holder<Ref>) {
            val ref = holder.ref
            ref.subtitleView.text = customerService.subtitle()
            ref.messageView.text = customerService.message()

            // While the campaign is active, a bundled drawable is loaded through Picasso in place
            // of the remote image URL, with no placeholder.
            if (customerService.isActiveCampaignCaramelo()){
                Picasso.get()
                    .load(R.drawable.ic_coffe_machines)
                    .into(ref.imageView)
            } else {
                App.component()
                    .imageLoader()
                    .load(customerService.imageUrl())
                    .placeholder(Placeholders.coffeeService(ref.imageView.context))
                    .into(ref.imageView)
            }
            // This runs after the content is set, so the disabled state covers views that were
            // just filled.
            ref.main.disableChildrenViews(isDisabled)
        }

        override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Ref) {

            // Both branches pad the HStack by 16 and 8 and differ only in their closure classes
            // and background shape.
            if (customerService.coffeeB()) {
                HStack(CustomerServiceItemXSellItemBodyClosure(ref)).padding(16, 8)
                    .background(getBackgroundCoffeeB()).referenceView(
                        CustomerServiceItemXSellItemBodyClosure2(
                            ref
                        )
                    )
            } else {
                HStack(CustomerServiceItemXSellItemBodyClosure3(ref)).padding(16, 8)
                    .background(getBackgroundCremesso()).referenceView(
                    CustomerServiceItemXSellItemBodyClosure4(
                        ref
                    )
                )
            }
        }
        // Rounded rectangle of radius 8 filled with a three-stop radial gradient at positions 0,
        // 0.498 and 1.
        private fun getBackgroundCremesso(): Shape = RoundedRectangle(8) {
            fill(RadialGradient(
                listOf(
                    hex("#E7A461") to 0.000f,
                    hex("#E5A266") to 0.498f,
                    hex("#DF884F") to 1.000f
                )
            ))
        }

        // Uses the same radius, colors and stops as getBackgroundCremesso.
        private fun getBackgroundCoffeeB(): Shape = RoundedRectangle(8) {
            fill(RadialGradient(
                listOf(
                    hex("#E7A461") to 0.000f,
                    hex("#E5A266") to 0.498f,
                    hex("#DF884F") to 1.000f
                )
            ))
        }
    }

    // Requested variant: the subtitle is the fixed localized delivery text, and the image always
    // comes from imageUrl().
    class XSellRequestedItem(
        val customerService: CustomerService,
        internal val isDisabled: Boolean,
    ) : ElementItem<XSellRequestedItem.Ref>(0L, CustomerServiceItemXSellRequestedItemClosure) {

        class Ref {
            lateinit var main: ViewGroup
            lateinit var imageView: ImageView
            lateinit var subtitleView: TextView
            lateinit var messageView: TextView
        }

        override fun bind(holder: ElementItem.Holder<Ref>) {
            val ref = holder.ref
            ref.messageView.text = customerService.requestedMessage()
            ref.subtitleView.text = L10n.strings().delivery_next_days()
            App.component()
                .imageLoader()
                .load(customerService.imageUrl())
                .placeholder(Placeholders.coffeeService(ref.imageView.context))
                .into(ref.imageView)
            ref.main.disableChildrenViews(isDisabled)

        }

        override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Ref) {
            if (customerService.coffeeB()){
                // Unlike XSellItem's closures, these also receive the item itself.
                HStack(CustomerServiceItemXSellRequestedItemBodyClosure(ref, this@XSellRequestedItem)).padding(16, 8)
                    .background(background).referenceView(CustomerServiceItemXSellRequestedItemBodyClosure2(ref))
            } else {
                HStack(CustomerServiceItemXSellRequestedItemBodyClosure3(ref, this@XSellRequestedItem)).padding(16, 8)
                    .background(background).referenceView(CustomerServiceItemXSellRequestedItemBodyClosure4(ref))
            }
        }
        /**
         * The getter builds a new Shape on every access: silver when disabled, cream otherwise,
         * inset by 1.
         */
        private val background: Shape
            get() = RoundedRectangle(8) {
                fill(if (isDisabled) Colors.silver else Colors.cream)
                padding(1)
            }
    }

    // The inner item is rebuilt on every bind, so it always reflects the current requested()
    // value.
    override fun bind(holder: ElementItem.Holder<Ref>) {
        val requested = customerService.requested()
        val xSellItem: ElementItem<*> = if (requested) {
            XSellRequestedItem(customerService, isDisabled)
        } else {
            XSellItem(customerService, isDisabled)
        }

        // For example, requested=true clears the background, and so does requested=false with the
        // flag false. Only requested=false with the flag true leaves it as is.
        if (requested || !oldBannerShouldFillBackground) {
            holder.itemView().background = null
        }
        // The one-item list replaces whatever the nested adapter showed before.
        holder.ref.adapt.setItems(listOf(xSellItem))

        // Requested services are not clickable
        if (requested) {
            // Clearing the listener matters because views are reused, and a listener left from an
            // earlier unrequested bind would otherwise still fire.
            holder.itemView().setOnClickListener(null)
        } else {
            holder.itemView().setOnClickListener {
                // The callback receives the outer item, not the nested one.
                callbacks(this@CustomerServiceItem)
            }
        }
        // The outer view is disabled here as well as inside each nested item's bind.
        holder.itemView().disableChildrenViews(isDisabled)
    }

    override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Ref) {
        // The nested adapter's content changes go through a transition created on the parent.
        ZStack(CustomerServiceItemBodyClosure).padding(24, 16).adaptViewGroup(
            TransitionChangeHandler.createTransitionOnParent()
        ).reference(CustomerServiceItemBodyClosure2(ref))
    }

    // adapt is assigned through the reference closure in body.
    class Ref {
        lateinit var adapt: Adapt
    }
}
