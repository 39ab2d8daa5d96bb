/*
 * Binds an AverageSavingData into a list row: the image is loaded with Picasso, savings are
 * formatted as kilograms, title and description are set as given, and the header label is shown
 * only for a non-empty header.
 */
package com.quanelio.app.sustainability.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.quanelio.R
import com.quanelio.strings.L10n
import com.quanelio.ui.widget.IconView
import com.quanelio.ui.widget.Label
import com.squareup.picasso.Picasso

import io.noties.adapt.Item

/**
 * The item id is derived from the data object via Item.hash.
 */
class AverageSavingsItem(private val averageSavingData: AverageSavingData) : Item<AverageSavingsItem.Holder>(Item.hash(averageSavingData)) {

    override fun createHolder(inflater: LayoutInflater, parent: ViewGroup): Holder =
            inflater.inflate(R.layout.adapt_saving_average_item, parent, false).let(::Holder)

    override fun bind(holder: Holder) {
        // image is an Int resource id, so Picasso loads it from app resources.
        Picasso.get().load(averageSavingData.image).into(holder.icon)
        holder.value.text = L10n.strings().kilograms(averageSavingData.savings)
        holder.title.text = averageSavingData.title
        holder.description.text = averageSavingData.description
        // Null and empty headers both end in GONE, and every path sets visibility, so a reused
        // holder never shows an earlier row's header.
        averageSavingData.header?.let { header ->
            if (header.isNotEmpty()) {
                holder.header.text = header
                holder.header.visibility = View.VISIBLE
            } else {
                holder.header.visibility = View.GONE
            }
        } ?: run {
            holder.header.visibility = View.GONE
        }

    }

    class Holder(view: View) : Item.Holder(view) {

        var value: Label = requireView(R.id.value)
        var header: Label = requireView(R.id.header)
        var description: Label = requireView(R.id.description)
        var title: Label = requireView(R.id.title)
        var icon: IconView = requireView(R.id.icon)
    }
}
