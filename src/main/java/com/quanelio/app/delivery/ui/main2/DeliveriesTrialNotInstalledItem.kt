/*
 * Shows a list row with a title, an optional subtitle and an optional "delivery from" line next to
 * a fixed 64 by 64 image. The body method builds the view tree and stores four TextViews into Ref
 * through referenceView. The bind method then writes the item's strings into those stored views.
 * The bind method depends on body having set the lateinit fields of Ref first; reading them
 * earlier throws.
 */
package com.quanelio.app.delivery.ui.main2

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.quanelio.R
import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.adaptui.textFontStyle
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.font.FontStyle
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.background
import io.noties.adapt.ui.element.HStack
import io.noties.adapt.ui.element.Image
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.ZStack
import io.noties.adapt.ui.element.text
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textHideIfEmpty
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.frameLayoutGravity
import io.noties.adapt.ui.item.ElementItem
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.shape.RoundedRectangle
import io.noties.adapt.ui.util.Gravity

/**
 * Every instance is created with the same id, 0L.
 */
class DeliveriesTrialNotInstalledItem(
    val title: String,
    val subtitle: String?,
    val text: String?) : ElementItem<DeliveriesTrialNotInstalledItem.Ref>(0L, ::Ref) {

    /**
     * Holds the views captured in body so that bind can update them without looking them up again.
     */
    class Ref {
        lateinit var titleView: TextView
        lateinit var messageView: TextView
        lateinit var textViewHead: TextView
        lateinit var textView: TextView
    }

    override fun bind(holder: Holder<Ref>) {
        holder.ref.titleView.text = title
        holder.ref.messageView.text = subtitle
        holder.ref.textView.text = text
        // The head label gets its text once in body, not on each bind, so its visibility is
        // switched here to match the value; for example, text "" hides both views and text "A1"
        // shows both.
        if(text.isNullOrEmpty()){
            holder.ref.textViewHead.visibility = View.GONE
            holder.ref.textView.visibility = View.GONE
        }else{
            holder.ref.textViewHead.visibility = View.VISIBLE
            holder.ref.textView.visibility = View.VISIBLE
        }
    }

    override fun ViewFactory<ViewGroup.LayoutParams>.body(ref: Ref) {
        ZStack {
            // The trailing margin of 72 leaves room for the 64-wide image plus 8 of space, so the
            // text stack does not run under the image in the ZStack.
            VStack {
                Text().referenceView(ref::titleView)
                    .textFontStyle(FontStyle.MEDIUM)
                    .textSize(14).textColor(Colors.lake)

                // Here textHideIfEmpty is the only thing that lets a null or empty subtitle
                // collapse this view, because bind does not change its visibility.
                Text().referenceView(ref::messageView).textHideIfEmpty()
                    .textSize(24).textColor(Colors.get(R.color.grey_80)).layoutMargin(top = 4)
                    .textFontStyle(FontStyle.SEMI_BOLD)

                HStack {
                    Text().referenceView(ref::textViewHead)
                        .text(L10n.strings().delivery_from()).textHideIfEmpty().textSize(18).textColor(Colors.get(R.color.grey_80)).layoutMargin(top = 4, trailing = 2)
                        .textFontStyle(FontStyle.REGULAR)
                    Text().referenceView(ref::textView).textHideIfEmpty()
                        .textSize(18).textColor(Colors.get(R.color.grey_80)).layoutMargin(top = 4)
                        .textFontStyle(FontStyle.SEMI_BOLD)
                }
            }
            .layoutMargin(trailing = 72)
            .frameLayoutGravity(Gravity.center.leading)
            // Pinned to the center trailing edge of the same ZStack that holds the text stack.
            Image(R.drawable.dispensador, ImageView.ScaleType.FIT_CENTER)
                .layout(64, 64).frameLayoutGravity(Gravity.center.trailing)
                .background(RoundedRectangle(12) { fill(Colors.listBackground) })
        }.padding(16)
    }
}
