/*
 * Renders one offer card in an adapt-driven list and passes taps to a callback supplied by the
 * caller. bind stores the holder and fills it through setData, which picks one of two variants: a
 * caramelo card with bundled images and localized text, or a default card whose image and message
 * come from the CustomerService. The item id given to Item is a hash of customerService,
 * bannerText and isCaramelo, so items equal in those three get the same id even if showBanner or
 * callbacks differ.
 */
package com.quanelio.app.offers.ui

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanelio.R
import com.quanelio.app.account.CustomerService
import com.quanelio.strings.L10n
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.widget.Label
import com.squareup.picasso.Picasso
import io.noties.adapt.Item

class OfferCoffeeItem(
        private val customerService: CustomerService,
        private val showBanner: Boolean,
        private val bannerText: String,
        private val isCaramelo: Boolean,
        val callbacks: (customerService: CustomerService, isCaramelo: Boolean) -> Unit
) : Item<OfferCoffeeItem.Holder>(Item.hash(customerService, bannerText, isCaramelo)) {
    /**
     * bind assigns this before setData reads it; because it is lateinit, reading it before any
     * bind throws.
     */
    private lateinit var holder: Holder

    override fun createHolder(inflater: LayoutInflater, parent: ViewGroup): Holder = Holder(inflater.inflate(R.layout.adapt_offer_coffee_item, parent, false))

    override fun bind(holder: Holder) {
        this.holder = holder
        if (customerService == null) {
            holder.itemView().visibility = View.GONE
        } else {
            setData(customerService)
        }
    }

    private fun setData(customerService: CustomerService) {
        /**
         * Set data to offer card
         */

        holder.header.visibility = if (showBanner) View.VISIBLE else View.GONE
        holder.header.text = bannerText

        // Both branches set the same properties on the same views, so a recycled holder never
        // keeps colors, images or text from the other variant.
        if (isCaramelo) {
            holder.cardBaseLayout.setBackgroundColor(Color.parseColor("#E99C47"))
            Picasso.get().load(R.drawable.ic_phone).into(holder.iconCardBase)
            Picasso.get().load(R.drawable.ic_caramelo).into(holder.imageCard)
            holder.actionTextCardBase.text = L10n.strings().we_call_you()
            holder.contentCardBase.text = L10n.strings().get_4x3()
            holder.contentCardBase.setTextColor(Colors.coffee_100)
            holder.actionTextCardBase.setTextColor(Colors.coffee_100)
        } else {
            holder.cardBaseLayout.setBackgroundColor(Color.parseColor("#B17D3A"))
            Picasso.get().load(R.drawable.ic_smartphone).into(holder.iconCardBase)
            // The default card loads its image from the service's URL with Picasso, while the
            // caramelo branch uses bundled drawables.
            Picasso.get().load(customerService?.imageUrl()).into(holder.imageCard)
            holder.actionTextCardBase.text = L10n.strings().get_it_in_app()
            holder.contentCardBase.text = customerService?.message() ?: ""
            holder.contentCardBase.setTextColor(Colors.white)
            holder.actionTextCardBase.setTextColor(Colors.white)
        }

        /**
         * Base layout on click listener
         */
        holder.cardBaseLayout.setOnClickListener {
            // The listener is replaced on every bind, so a recycled view reports the service and
            // variant of the item last bound to it.
            onServiceItemClick(customerService)
        }
    }

    /**
     * Sends isCaramelo along with the service so the receiver can tell which variant of the card
     * was tapped.
     */
    private fun onServiceItemClick(customerService: CustomerService) {
        callbacks(customerService, isCaramelo)
    }

    /**
     * Looks each view up once, when the holder is created; the inflated layout must hold every id
     * with the type it is cast to, or creating the holder fails.
     */
    class Holder(view: View) : Item.Holder(view) {
        var cardBaseLayout = requireView(R.id.cardBaseLayout) as ConstraintLayout
        var iconCardBase = requireView(R.id.iconCardBase) as ImageView
        var actionTextCardBase = requireView(R.id.actionTextCardBase) as Label
        var contentCardBase = requireView(R.id.contentCardBase) as Label
        var header = requireView(R.id.header) as Label
        var imageCard = requireView(R.id.imageCard) as ImageView
    }
}
