/*
 * Draws a section header as a title above an optional caption. bind() copies title and description
 * into the two TextViews that body() saved in Ref; the caption view hides itself when its text is
 * empty. The title view has no such rule.
 */
package com.quanelio.app.delivery.ui.detail.normal.adapt

import android.view.ViewGroup
import android.widget.TextView
import com.quanelio.R
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.adaptui.textFontStyle
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.font.FontStyle
import io.noties.adapt.Item
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textHideIfEmpty
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.item.ElementItem

/**
 * The item id is hashed from title and description, so headers with equal text get equal ids.
 */
class ScheduledDeliveryGroupItem(
    val title: String,
    val description: String?
) : ElementItem<ScheduledDeliveryGroupItem.Ref>(Item.hash(title, description), ::Ref) {

    class Ref {

        lateinit var titleView: TextView

        lateinit var descriptionView: TextView
    }

    override fun bind(holder: Holder<Ref>) {
        holder.ref.apply {
            titleView.text = title
            // A null or empty description leaves the caption empty, and textHideIfEmpty then hides
            // it together with its 4-unit top margin.
            descriptionView.text = description
        }
    }

    override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Ref) {
        VStack {
            Text()
                .referenceView(ref::titleView)
                .textSize(16)
                .textColor(Colors.lake)
                .textFontStyle(FontStyle.SEMI_BOLD)
            // The caption is smaller than the title and uses the ocean caption color.
            Text()
                .referenceView(ref::descriptionView)
                .textSize(14)
                .textColor(Colors.get(R.color.ocean_caption))
                .textHideIfEmpty()
                .layoutMargin(top = 4)
        }.padding(
            16, 8
        )
    }
}
