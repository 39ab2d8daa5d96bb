/*
 * Shows one SlideData with the adapt_generic_top layout and binds it just like GenericItem,
 * putting title in the header, description in the content and the image resource id in the image
 * view. Its id is hash(slideData), so two items share an id whenever their slide data hash the
 * same.
 */
package com.quanelio.app.sustainability.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.quanelio.R
import com.quanelio.app.delivery.ui.main2.SlideData
import com.quanelio.ui.widget.Label
import io.noties.adapt.Item

class GenericTopImageItem(private val slideData: SlideData): Item<GenericTopImageItem.Holder>(hash(slideData)) {

    class Holder(view: View): Item.Holder(view) {
        var header: Label = requireView(R.id.header)
        var content: Label = requireView(R.id.content)
        var image: ImageView = requireView(R.id.image)
    }

    override fun createHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        return Holder(
            inflater.inflate(R.layout.adapt_generic_top, parent, false)
        )
    }

    override fun bind(holder: Holder) {
        holder.header.text = slideData.title
        holder.content.text = slideData.description
        holder.image.setImageResource(slideData.image)
    }
}
