/*
 * List item that shows a row with a last-modified icon and small text in the weak color. body
 * builds the views and stores the TextView in Ref, and bind then only writes title into that
 * stored view, so a reused holder needs no new views.
 */
package com.quanelio.app.delivery.ui.detail.normal

import android.view.ViewGroup
import android.widget.TextView
import com.quanelio.R
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.assets.Colors
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.element.HStack
import io.noties.adapt.ui.element.Image
import io.noties.adapt.ui.element.Spacer
import io.noties.adapt.ui.element.imageTint
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.item.ElementItem
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.linearLayoutGravity
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.util.Gravity

class LastDeliveryUpdateDateItem(val title: String) : ElementItem<LastDeliveryUpdateDateItem.Ref>(0L, ::Ref) {

    class Ref {
        lateinit var textView: TextView
    }

    override fun ViewFactory<ViewGroup.LayoutParams>.body(ref: Ref) {
        HStack {
            // The Spacers at both ends of the row flank the icon and the text.
            Spacer()
            Image(R.drawable.ic_last_modified)
                    .imageTint(Colors.weak)
                    .layout(24, 24)
            // referenceView fills ref.textView, and bind depends on it; a bind before body would
            // fail on the lateinit field.
            Text()
                    .referenceView(ref::textView)
                    .textColor(Colors.weak)
                    .textSize(12)
                    .layout(FILL, WRAP)
                    .linearLayoutGravity(Gravity.center.vertical)
            Spacer()
        }.layout(WRAP, WRAP)
    }

    override fun bind(holder: Holder<Ref>) {
        holder.ref.textView.text = title
    }
}
