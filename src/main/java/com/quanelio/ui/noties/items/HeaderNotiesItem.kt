/*
 * Shows one text header row in an Adapt list: the item inflates the header layout, and each bind
 * stores the holder and copies the current text into its label.
 */
package com.quanelio.ui.noties.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.quanelio.R
import com.quanelio.ui.widget.Label

import io.noties.adapt.Item

/**
 * The id comes from hash(text) at construction, so reassigning text later leaves the id unchanged.
 */
class HeaderNotiesItem(var text: String) : Item<HeaderNotiesItem.Holder>(hash(text)) {

    private lateinit var holder: Holder

    override fun createHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        val itemView = inflater.inflate(R.layout.adapt_header_subsection_item, parent, false)
        return Holder(itemView)
    }

    /**
     * Needs bind to have run first, or the lateinit holder access throws.
     */
    private fun setData() {
        holder.headerText.text = text
    }

    override fun bind(holder: Holder) {
        this.holder = holder
        setData()
    }

    class Holder(view: View) : Item.Holder(view) {
        var headerText = requireView<Label>(R.id.header_text)
    }

}
