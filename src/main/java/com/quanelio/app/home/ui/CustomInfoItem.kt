/*
 * Shows a list row with an icon, a header and a description through the adapt Item API, and its
 * item id is derived only from the header. bind first stores the holder, because setData and the
 * icon loader read it from the field rather than taking it as a parameter. The header and
 * description are set directly on the holder's labels. Picasso loads the icon from its drawable
 * resource and shows an error drawable if that load fails.
 */
package com.quanelio.app.home.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.quanelio.R
import com.quanelio.ui.widget.Label
import com.squareup.picasso.Picasso

import io.noties.adapt.Item

class CustomInfoItem(
    val icon: Int,
    val header: String,
    val description: String
) : Item<CustomInfoItem.Holder>(Item.hash(header)) {

    /**
     * Assigned on every bind, so reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var holder: Holder

    override fun createHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        val root = inflater.inflate(R.layout.adapt_custom_info_item, parent, false)
        return Holder(root)
    }

    override fun bind(holder: Holder) {
        this.holder = holder
        setData()
    }

    private fun setData() {
        val header = header
        val description = description
        adaptIconBasedOnTestType()
        holder.header.text = header
        holder.message.text = description
    }

    private fun adaptIconBasedOnTestType() {
        Picasso.get()
            .load(icon)
            .error(R.drawable.ic_error_24)
            .into(holder.icon)
    }

    class Holder(view: View) : Item.Holder(view) {
        var header: Label
        var message: Label
        var icon: ImageView

        init {
            header = requireView(R.id.header)
            message = requireView(R.id.message)
            icon = requireView(R.id.icon)
        }
    }
}
