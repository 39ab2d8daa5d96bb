/*
 * Row item that shows one PlanSaldoData as an icon next to its description text; PlanSaldoItem's
 * nested list uses it.
 */
package com.quanelio.app.delivery.ui.detail.normal

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quanelio.R
import com.quanelio.ui.widget.IconView
import com.quanelio.ui.widget.Label
import io.noties.adapt.Item
import java.util.Random

/**
 * The id hashes a fresh random int, so every instance gets its own id even for equal data. Each
 * rebuilt list is therefore seen as all new items.
 */
class SimpleDescriptionItem(val data: PlanSaldoData) : Item<SimpleDescriptionItem.Holder>(hash(Random().nextInt())) {

    override fun createHolder(inflater: LayoutInflater, parent: ViewGroup) = Holder(inflater.inflate(R.layout.adapt_simple_description_item, parent, false))

    override fun bind(holder: Holder) {
        val icon = data.icon
        // The icon is forced visible on every bind, so a reused holder always shows it.
        holder.icon.visibility = View.VISIBLE
        holder.icon.setImageResource(icon)
        holder.title.text = data.description
    }

    class Holder(view: View) : Item.Holder(view) {
        var title = requireView(R.id.title) as Label
        var icon = requireView(R.id.icon) as IconView
    }

    interface Callbacks {
        fun onClick()
    }
}
