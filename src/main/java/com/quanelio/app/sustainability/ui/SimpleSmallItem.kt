/*
 * Shows one SimpleItemData as a small card with a title, an optional icon and an open icon, and
 * reports taps by passing the data's action to the callback. The item id is hashed from a new
 * random number for each instance, so the id does not depend on the data.
 */
package com.quanelio.app.sustainability.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quanelio.R
import com.quanelio.ui.widget.AquaCard
import com.quanelio.ui.widget.IconView
import com.quanelio.ui.widget.Label
import io.noties.adapt.Item
import java.util.Random

class SimpleSmallItem(val data: SimpleItemData, val callback: (SimpleItemAction) -> Unit) : Item<SimpleSmallItem.Holder>(hash(Random().nextInt())) {


    interface Callbacks {
        fun onClick()
    }

    class Holder(view: View): Item.Holder(view) {
        var title: Label = requireView(R.id.title)
        var open: IconView = requireView(R.id.open)
        var icon: IconView = requireView(R.id.icon)
        var card: AquaCard = requireView(R.id.card)
    }

    override fun createHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        return Holder(
                inflater.inflate(R.layout.adapt_simple_small_item, parent, false)
        )
    }

    override fun bind(holder: Holder) {
        // The open icon and the whole card report the same action.
        holder.open.setOnClickListener {
            callback(data.action)
        }

        holder.card.setOnClickListener {
            callback(data.action)
        }

        val icon = data.icon
        // A null icon sets the icon view to GONE, so no space is kept for it in the layout.
        if (icon != null) {
            holder.icon.visibility = View.VISIBLE
            holder.icon.setImageResource(icon)
        } else {
            holder.icon.visibility = View.GONE
        }

        holder.title.text = data.text

    }
}
