/*
 * Renders one DescriptionList entry as a list row with its icon followed by its title. body builds
 * the views and stores the image and text views in Ref through referenceView. bind then fills
 * those stored views, so body must run before bind reads the lateinit fields. The selected flag is
 * read only in bind, so a change to it shows only after the item is bound again.
 */
package com.quanelio.app.delivery.ui.courierInstructions.simpleViews

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.quanelio.App
import com.quanelio.app.delivery.DescriptionList
import com.quanelio.ui.Placeholders
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.assets.Colors
import io.noties.adapt.Item
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.element.HStack
import io.noties.adapt.ui.element.Image
import io.noties.adapt.ui.element.ZStack
import io.noties.adapt.ui.element.imageScaleType
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.item.ElementItem
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.linearLayoutGravity
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.util.Gravity

/**
 * The item id is derived from the DescriptionList through Item.hash, so the id follows the value
 * passed in rather than the row's position.
 */
class InstructionsViewListItem(val view: DescriptionList) :
    ElementItem<InstructionsViewListItem.Ref>(Item.hash(view), ::Ref) {

    class Ref {
        lateinit var textView: TextView
        lateinit var imageView: ImageView
    }

    /**
     * Not part of the id; bind copies it to the row view's isActivated, so changing it has no
     * visible effect until the next bind.
     */
    var selected = false

    override fun bind(holder: Holder<Ref>) {
        holder.ref.textView.text = view.title
        holder.itemView().isActivated = selected
        // Loads view.icon into the stored image view through the app-wide image loader. The
        // product placeholder, built from the image view's context, shows until the load
        // completes.
        App.component()
            .imageLoader()
            .load(view.icon)
            .placeholder(Placeholders.product(holder.ref.imageView.context))
            .centerCrop()
            .into(holder.ref.imageView)
    }

    override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Ref) {
        ZStack {
            HStack {
                // Fixed 32 by 32 icon, centered in the row's cross axis; referenceView puts it in
                // ref.imageView so bind can load into it.
                Image()
                    .referenceView(ref::imageView)
                    .layout(32, 32)
                    .imageScaleType(ImageView.ScaleType.FIT_CENTER)
                    .linearLayoutGravity(Gravity.center)
                    .layoutMargin(0, 16, 0, 24)

                Text()
                    .referenceView(ref::textView)
                    .textSize(16)
                    .textColor(Colors.concrete)
                    .padding(12, 0, 0, 0)
            }.layoutMargin(32, 24, 32, 0)
        }
    }

}
