/*
 * Expandable FAQ row: shows title and description, hides the divider on the final row, and toggles
 * the description section when the header or arrow icon is tapped, swapping the arrow to match.
 */
package com.quanelio.app.sustainability.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.quanelio.R
import com.quanelio.ui.widget.IconView
import com.quanelio.ui.widget.Label

import io.noties.adapt.Item

/**
 * The id hashes only faq; FaqItem passes true for the final element.
 */
class FaqElementItem(val faq: FaqData, private val isLast:Boolean) : Item<FaqElementItem.Holder>(Item.hash(faq)) {

    override fun createHolder(inflater: LayoutInflater, parent: ViewGroup): Holder =
            inflater.inflate(R.layout.adapt_faq_element, parent, false).let(::Holder)

    override fun bind(holder: Holder) {
        holder.text.text = faq.title
        holder.description.text = faq.description
        // Both branches set visibility, so a reused holder matches this row.
        if(isLast){
            holder.divider.visibility = View.GONE
        } else {
            holder.divider.visibility = View.VISIBLE
        }
        holder.linearHeaderbutton.setOnClickListener {
            onExpandAction(holder)
        }
        holder.icon.setOnClickListener {
            onExpandAction(holder)
        }
    }

    /**
     * Visibility of linearDescription is the only expansion state: GONE opens it with an up arrow,
     * while VISIBLE or INVISIBLE collapses it to GONE with a down arrow.
     */
    private fun onExpandAction(holder: Holder){
        if(holder.linearDescription.visibility == View.GONE){
            holder.linearDescription.visibility = View.VISIBLE
            holder.icon.setImageResource(R.drawable.ic_keyboard_arrow_up_24)
        }else{
            holder.linearDescription.visibility = View.GONE
            holder.icon.setImageResource(R.drawable.ic_keyboard_arrow_down_24)
        }
    }

    class Holder(view: View) : Item.Holder(view) {

        var text: Label = requireView(R.id.text)
        var description: Label = requireView(R.id.description)
        var icon: IconView = requireView(R.id.icon)
        var linearDescription: LinearLayout = requireView(R.id.linearDescription)
        var linearHeaderbutton: LinearLayout = requireView(R.id.linearHeaderbutton)
        var divider: View = requireView(R.id.divider)
    }
}
