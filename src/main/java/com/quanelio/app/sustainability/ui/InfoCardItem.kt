/*
 * Shows the adapt_card layout as a list row whose only job is to forward taps to a callback. The
 * item id is hashed from a fresh random number for each instance, so two InfoCardItems built the
 * same way will almost never share an id.
 */
package com.quanelio.app.sustainability.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.quanelio.R
import com.quanelio.ui.widget.AquaCard
import io.noties.adapt.Item
import java.util.Random

class InfoCardItem(val callback: () -> Unit): Item<InfoCardItem.Holder>(hash(Random().nextInt())) {

    interface Callbacks {
        fun onClick()
    }

    class Holder(view: View): Item.Holder(view) {
        var next: ImageView = requireView(R.id.next)
        var card: AquaCard = requireView(R.id.card)
    }

    override fun createHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        return Holder(
            inflater.inflate(R.layout.adapt_card, parent, false)
        )
    }

    override fun bind(holder: Holder) {
        // The arrow and the card both run the same callback.
        holder.next.setOnClickListener {
            callback()
        }
        holder.card.setOnClickListener {
            callback()
        }
    }
}
