/*
 * Renders one row with an image and a localized sentence built from the saved bottle count, parsed
 * as HTML into the title label.
 */
package com.quanelio.app.sustainability.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.text.HtmlCompat

import com.quanelio.R
import com.quanelio.strings.L10n
import com.quanelio.ui.widget.IconView
import com.quanelio.ui.widget.Label
import com.squareup.picasso.Picasso

import io.noties.adapt.Item

class BottleSavingsItem(private val bottleSavingsData: BottleSavingsData) : Item<BottleSavingsItem.Holder>(Item.hash(bottleSavingsData)) {

    override fun createHolder(inflater: LayoutInflater, parent: ViewGroup): Holder =
            inflater.inflate(R.layout.adapt_bottle_savings_item, parent, false).let(::Holder)

    override fun bind(holder: Holder) {
        // image is an Int resource id, loaded by Picasso into the icon.
        Picasso.get().load(bottleSavingsData.image).into(holder.icon)
        // Legacy-mode parsing turns any markup in the bottle_savings translation into styled text
        // instead of literal tags.
        val text = HtmlCompat.fromHtml(L10n.strings().bottle_savings(bottleSavingsData.savings),HtmlCompat.FROM_HTML_MODE_LEGACY)
        holder.title.text = text
    }

    class Holder(view: View) : Item.Holder(view) {

        var title: Label = requireView(R.id.title)
        var icon: IconView = requireView(R.id.icon)
    }
}
