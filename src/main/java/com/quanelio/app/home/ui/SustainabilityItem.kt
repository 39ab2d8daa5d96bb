/*
 * Renders a home-screen card that shows a sustainability amount in kilograms as a text label and a
 * circular progress ring. bind keeps the holder, fills it through setData, then enables or
 * disables the card's children. updateView swaps in new data and repaints through that same
 * holder, so it, like getView, works only after bind has run. The item's identity hash comes from
 * the sustainability passed to the constructor, not from later updates.
 */
package com.quanelio.app.home.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.quanelio.R
import com.quanelio.app.account.HomeInfo
import com.quanelio.app.account.api.model.disableChildrenViews
import com.quanelio.strings.L10n
import com.quanelio.ui.widget.Label
import io.noties.adapt.Item

class SustainabilityItem(private val context: Context, private var sustainability: HomeInfo.Sustainability, private val isDisabled: Boolean, private val callbacks: Callbacks) :
    Item<SustainabilityItem.Holder>(hash(sustainability)) {

    /**
     * Set only in bind; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var holder: Holder

    interface Callbacks {
        fun onClick()
    }

    fun getView(): View {
        return holder.view
    }

    override fun createHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        val view = inflater.inflate(R.layout.adapt_sustainability_item, parent, false)
        return Holder(view)
    }

    fun updateView(sustainability: HomeInfo.Sustainability) {
        this.sustainability = sustainability
        setData()
    }

    private fun setData() {
        // Falls back to the localized CO2 savings text when the data has no title.
        val title: String = sustainability.title() ?: L10n.strings().savings_co2_emisions()
        // One full ring is 20 units.
        holder.circularProgressBar.max = 20
        val amount = sustainability.value()
        var savings = amount.toFloat()
        // Above 20 the ring starts a new lap with the alternate drawable
        if (amount > 20) {
            holder.circularProgressBar.progressDrawable = ContextCompat.getDrawable(context, R.drawable.circular_progress_next_bar)
            // For example, 27 becomes progress 7 on the next-lap drawable, while exactly 20 stays
            // a full ring on the base drawable.
            savings = savings % 20
        } else {
            holder.circularProgressBar.progressDrawable = ContextCompat.getDrawable(context, R.drawable.circular_progress_bar)
        }
        holder.circularProgressBar.progress = savings.toInt()
        holder.header.text = L10n.strings().sustainability()
        holder.title.text = title
        holder.value.text = L10n.strings().kilogramsInt(sustainability.value())
        // Set again on every setData, so each rebind replaces the previous listener.
        holder.card.setOnClickListener { callbacks.onClick() }
    }

    override fun bind(holder: Holder) {
        this.holder = holder
        setData()
        // Runs after setData on every bind, so the disabled state is reapplied for each holder.
        holder.mainView.disableChildrenViews(isDisabled)
    }

    class Holder(view: View) : Item.Holder(view) {
        var card: LinearLayout = requireView(R.id.mainLinear)
        var header: Label = requireView(R.id.header)
        var title: Label = requireView(R.id.title)
        var value: Label = requireView(R.id.value)
        var circularProgressBar: ProgressBar = requireView(R.id.circularProgressBar)
        /**
         * Resolves the same id as card, so getView returns the card's layout.
         */
        var view: View = requireView(R.id.mainLinear)
        var mainView: ViewGroup = requireView(R.id.mainView)
    }
}
