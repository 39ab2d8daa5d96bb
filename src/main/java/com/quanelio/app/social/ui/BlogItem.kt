/*
 * Renders one blog entry as a list card: a header row with an icon and the localized blog title,
 * the entry's image, its text, and a "see the post" row. body builds the view tree and stores the
 * image and text views in a Ref, and bind then fills those views from the entry and sets a click
 * listener that passes the entry to the callback.
 */
package com.quanelio.app.social.ui

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.quanelio.App
import com.quanelio.R
import com.quanelio.app.social.BlogEntry
import com.quanelio.core.utils.Callback1
import com.quanelio.strings.L10n
import com.quanelio.ui.Placeholders
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.adaptui.textFontStyle
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.font.FontStyle
import io.noties.adapt.Item
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.backgroundDefaultSelectable
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.linearLayoutGravity
import io.noties.adapt.ui.minimumSize
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.element.HStack
import io.noties.adapt.ui.element.Image
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.imageTint
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textGravity
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.item.ElementItem
import io.noties.adapt.ui.util.Gravity

/**
 * The item id is Item.hash(entry), and the factory lambda gives each created view its own Ref.
 */
class BlogItem(
    val entry: BlogEntry,
    val callbacks: Callback1<BlogEntry>
) : ElementItem<BlogItem.Ref>(Item.hash(entry), { Ref() }) {

    // Both fields are lateinit, so bind works only after body has assigned them through
    // referenceView; earlier access throws.
    class Ref {
        lateinit var imageView: ImageView
        lateinit var textView: TextView
    }

    override fun bind(holder: Holder<Ref>) {
        val ref = holder.ref

        App.component().imageLoader()
            .load(entry.image())
            .placeholder(Placeholders.blog(ref.imageView.context))
            .into(ref.imageView)

        ref.textView.text = entry.content()

        // Set again on each bind, so a click always reports the entry currently bound to this
        // holder.
        holder.itemView().setOnClickListener { callbacks.invoke(entry) }
    }

    override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Ref) {

        VStack {

            HStack {
                Image(R.drawable.ic_blog_24dp_white)
                    .imageTint(Colors.aqua)
                    .layout(56, 56)

                Text(L10n.strings().blog())
                    .textColor(Colors.aqua)
                    .textSize(17)
                    .padding(vertical = 8)
                    .padding(trailing = 16)
                    .layout(FILL, WRAP).linearLayoutGravity(Gravity.center.vertical)

            }.layout(FILL, WRAP)

            // FIT_XY with adjustViewBounds makes the height follow the image's aspect ratio across
            // the full width, and the 142 minimum height keeps the slot from collapsing while no
            // image is shown.
            Image(ImageView.ScaleType.FIT_XY)
                .layout(FILL, WRAP).minimumSize(height = 142)
                .padding(16)
                .onView { it.adjustViewBounds = true }
                .referenceView(ref::imageView)

            Text()
                .referenceView(ref::textView)
                .textColor(Colors.ocean)
                .textSize(15)
                .padding(16)
                .padding(top = 12)
                .layout(FILL, WRAP)

            Text(L10n.strings().blog_see_the_post())
                .textColor(Colors.aqua)
                .textSize(17)
                .textFontStyle(FontStyle.MEDIUM)
                .textGravity(Gravity.center.vertical)
                .layout(FILL, WRAP)
                .minimumSize(height = 56)
                .backgroundDefaultSelectable()
                .padding(16)
        }
    }
}
