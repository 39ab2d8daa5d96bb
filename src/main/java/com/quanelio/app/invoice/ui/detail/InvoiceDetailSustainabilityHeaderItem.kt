/*
 * Shows one semi-bold heading in the ocean colour, built once in body and filled in bind from the
 * text passed to the constructor.
 */
package com.quanelio.app.invoice.ui.detail

import android.view.ViewGroup
import android.widget.TextView
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.adaptui.textFontStyle
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.font.FontStyle
import io.noties.adapt.Item
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.item.ElementItem
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.referenceView

/**
 * The item id is a hash of the text, so two headers with the same text get the same id.
 */
class InvoiceDetailSustainabilityHeaderItem(
    val text: String,
) : ElementItem<InvoiceDetailSustainabilityHeaderItem.Ref>(Item.hash(text), ::Ref) {
    override fun bind(holder: Holder<Ref>) {
        holder.ref.textView.text = text
    }

    override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Ref) {
        Text()
            .referenceView(ref::textView)
            .textFontStyle(FontStyle.SEMI_BOLD)
            .textSize(16)
            .textColor(Colors.ocean)
            .padding(16)
            .padding(top = 24)
    }

    class Ref {
        /**
         * Set by referenceView in body; reading it before body runs throws.
         */
        lateinit var textView: TextView
    }
}
