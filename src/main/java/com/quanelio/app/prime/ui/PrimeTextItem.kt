/*
 * Shows one bold-styled line of text as a list item. The companion factories build spannable text
 * under fixed id keys, body creates a padded 16sp text view and stores it in Ref, and bind copies
 * the text into that view.
 */
package com.quanelio.app.prime.ui

import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.ViewGroup
import android.widget.TextView

import com.quanelio.app.prime.data.PrimeTimeSlot
import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.assets.Colors

import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.item.ElementItem
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.referenceView

class PrimeTextItem(
    id: Long,
    val text: CharSequence
) : ElementItem<PrimeTextItem.Ref>(id, ::Ref) {

    companion object {

        fun price(priceYear: String): PrimeTextItem {
            return PrimeTextItem(
                id = hash("price"),
                text = SpannableStringBuilder().apply {
                    append(priceYear)
                    // only the price itself is bold, the tax note stays regular
                    setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    append(" (")
                    append(L10n.strings().prime_price_tax_included())
                    append(")")
                }
            )
        }

        fun timeSlot(slot: PrimeTimeSlot): PrimeTextItem {
            return PrimeTextItem(
                id = hash("time_slot"),
                text = SpannableString(slot.text).apply {
                    // The span covers the whole slot text, so the entire label renders bold.
                    setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            )
        }
    }

    override fun ViewFactory<ViewGroup.LayoutParams>.body(ref: Ref) {
        Text()
            .textSize(16)
            .textColor(Colors.ocean)
            .padding(16)
            .referenceView(ref::text)
    }

    override fun bind(holder: Holder<Ref>) {
        // SPANNABLE keeps the bold spans when the text is set.
        holder.ref.text.setText(text, TextView.BufferType.SPANNABLE)
    }

    class Ref {
        /**
         * Assigned by referenceView in body, so bind must run after body.
         */
        lateinit var text: TextView
    }
}
