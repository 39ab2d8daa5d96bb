/*
 * Shows a title, an optional body text and a nested list of child items inside one Adapt item. The
 * body function builds the layout and records three things in Ref: the two TextViews and an Adapt
 * attached to an empty inner VStack. Later, bind copies the title and text into the views and
 * hands the items of the constructor's adapt to that inner Adapt. Changes to the inner list are
 * animated through a transition on the container's parent.
 */
package com.quanelio.app.delivery.ui.courierInstructions.simpleViews

import android.view.ViewGroup
import android.widget.TextView
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.adaptui.textFontStyle
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.font.FontStyle
import io.noties.adapt.Adapt
import io.noties.adapt.Item
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.adaptViewGroup
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.ZStack
import io.noties.adapt.ui.item.ElementItem
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.reference
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.viewgroup.TransitionChangeHandler

/**
 * The id depends only on title, so changes to text or to the nested items do not change the item's
 * id.
 */
class CourierTitleTextListView(
    val title: String,
    val text: String?,
    val adapt: Adapt
) : ElementItem<CourierTitleTextListView.Ref>(Item.hash(title), { Ref() }) {

    override fun bind(holder: Holder<Ref>) {
        holder.ref.titleTextView.text = title
        text?.also {
            // textTextView exists only when body saw a non-null text, and this null check matches
            // that rule.
            holder.ref.textTextView.text = it
        }
        // The inner list follows the supplied adapt's items as they were when bind ran. It is not
        // linked to that adapt afterward.
        holder.ref.adapt.setItems(adapt.items())
    }

    class Ref {
        lateinit var titleTextView: TextView
        lateinit var textTextView: TextView
        /**
         * This is the Adapt owned by the inner VStack, set through reference in body. It is
         * separate from the constructor's adapt, which only supplies the items.
         */
        lateinit var adapt: Adapt
    }

    override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Ref) {
        ZStack {
            VStack {
                Text()
                    .referenceView(ref::titleTextView)
                    .textSize(24)
                    .textFontStyle(FontStyle.SEMI_BOLD)
                    .textColor(Colors.ocean)
                    .layoutMargin(16, 0, 16, 8)

                // When text is null, the nested list sits directly under the title.
                text?.also {
                    Text()
                        .referenceView(ref::textTextView)
                        .textSize(16)
                        .textColor(Colors.concrete)
                        .layoutMargin(16, 0, 16, 0)
                }
                // empty container whose children are driven by the referenced Adapt
                VStack {}
                    .adaptViewGroup { it.changeHandler(TransitionChangeHandler.createTransitionOnParent()) }
                    .reference(ref::adapt)
            }
        }
    }
}
