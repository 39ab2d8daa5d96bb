/*
 * Builds one list row for a SocialType: a round tinted icon next to a title, with the whole row
 * clickable. body creates the views once and stores them in Ref through referenceView. bind then
 * fills them from the type and wires the click to the callback, so body must run before bind
 * touches the lateinit fields.
 */
package com.quanelio.app.social.ui

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.quanelio.app.social.SocialType
import com.quanelio.core.utils.Callback1
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.assets.Colors
import io.noties.adapt.Item
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.background
import io.noties.adapt.ui.backgroundDefaultSelectable
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.minimumSize
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.element.HStack
import io.noties.adapt.ui.element.Image
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.item.ElementItem
import io.noties.adapt.ui.shape.Oval
import io.noties.adapt.ui.util.Gravity

/**
 * The item id is derived from the type alone.
 */
class SocialItem(val type: SocialType, val callbacks: Callback1<SocialType>) : ElementItem<SocialItem.Ref>(Item.hash(type), ::Ref) {
    class Ref {
        lateinit var iconView: ImageView
        lateinit var titleView: TextView
    }

    override fun bind(holder: Holder<Ref>) {
        with(holder) {
            ref.iconView.setImageResource(type.icon)
            ref.titleView.setText(type.title)

            // The listener is set on every bind and replaces the one from any earlier bind of a
            // reused view.
            itemView().setOnClickListener { callbacks(type) }
        }
    }

    override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Ref) {
        HStack(Gravity.center.vertical) {
            Image().layout(32, 32).background(Oval().fill(Colors.aqua)).referenceView(ref::iconView)
            Text().textSize(17).textColor(Colors.aqua).layoutMargin(leading = 17).referenceView(ref::titleView)
        }.padding(horizontal = 16).backgroundDefaultSelectable().minimumSize(height = 56)
    }
}
