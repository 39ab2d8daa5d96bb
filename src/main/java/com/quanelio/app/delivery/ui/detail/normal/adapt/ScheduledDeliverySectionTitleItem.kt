/*
 * Shows a section heading in a single TextView. body styles and pads the view and stores it in
 * Ref. bind then writes title into it. If no title is passed, a localized default string is used.
 */
package com.quanelio.app.delivery.ui.detail.normal.adapt

import android.view.ViewGroup
import android.widget.TextView
import com.quanelio.R
import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.adaptui.textFontStyle
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.font.FontStyle
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.item.ElementItem
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.referenceView

class ScheduledDeliverySectionTitleItem(
    val title: String = L10n.strings().delivery_products_available()
) : ElementItem<ScheduledDeliverySectionTitleItem.Ref>(0L, ::Ref) {
    /**
     * Holds the TextView captured in body; the field is lateinit, so bind depends on body having
     * filled it first.
     */
    class Ref {
        lateinit var textView: TextView
    }

    override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Ref) {
        Text()
            .textSize(20)
            .textColor(Colors.get(R.color.grey_80))
            .textFontStyle(FontStyle.MEDIUM)
            .referenceView(ref::textView)
            .padding(16)
            .padding(top = 24, bottom = 8)
    }

    override fun bind(holder: Holder<Ref>) {
        holder.ref.textView.text = title
    }

}
