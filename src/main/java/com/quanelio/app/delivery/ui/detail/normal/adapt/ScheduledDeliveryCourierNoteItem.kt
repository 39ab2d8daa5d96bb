/*
 * Draws a tappable rounded card for the courier note and reports taps on it through the callback.
 * body() builds the view tree once per holder and saves the note TextView into Ref through
 * referenceView. bind() then fills that view from note and sets a click listener, so body() has to
 * run before bind() reads Ref. The card holds a leading icon, a row with a fixed localized heading
 * and a chevron, and a note line that hides itself when it has no text.
 */
package com.quanelio.app.delivery.ui.detail.normal.adapt

import android.text.TextUtils
import android.view.ViewGroup
import android.widget.TextView
import com.quanelio.R
import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.assets.Colors
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.background
import io.noties.adapt.ui.clipToOutline
import io.noties.adapt.ui.foregroundDefaultSelectable
import io.noties.adapt.ui.linearLayoutGravity
import io.noties.adapt.ui.minimumSize
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.translation
import io.noties.adapt.ui.element.HStack
import io.noties.adapt.ui.element.Image
import io.noties.adapt.ui.element.Spacer
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.imageTint
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textEllipsize
import io.noties.adapt.ui.element.textHideIfEmpty
import io.noties.adapt.ui.element.textMaxLines
import io.noties.adapt.ui.element.textSingleLine
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.item.ElementItem
import io.noties.adapt.ui.shape.RoundedRectangle
import io.noties.adapt.ui.util.Gravity

/**
 * The fixed id 0L is passed to the superclass for every instance, so two of these items always
 * carry the same id.
 */
class ScheduledDeliveryCourierNoteItem(
    var note: String?,
    val placeholder: String?,
    val callback: (ScheduledDeliveryCourierNoteItem) -> Unit
) : ElementItem<ScheduledDeliveryCourierNoteItem.Ref>(0L,::Ref) {

    /**
     * Keeps the note view captured during body(), so bind() can update it without a view lookup.
     */
    class Ref {

        /**
         * Assigned by referenceView in body(); reading it in bind() before body() has run throws.
         */
        lateinit var textView: TextView
    }

    override fun bind(holder: Holder<Ref>) {
        // Null and empty notes both end up as "", so with textHideIfEmpty the note line is hidden
        // in either case; for example, note = null gives "" and no second line.
        holder.ref.textView.text = note?.takeIf { it.isNotEmpty() }.orEmpty()
        // The listener covers the whole item view and passes this item to callback; it is set
        // again on each bind.
        holder.itemView().setOnClickListener { callback(this) }
    }

    override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Ref) {
        HStack {
            Image(R.drawable.ic_note_add_24dp_white)
                .minimumSize(16, 16)
                .imageTint(Colors.aqua)
                .translation(16)
                .padding(16, 16, 16, 16)
            VStack {
                HStack {
                    Text(L10n.strings().delivery_courier_instructions_new())
                        .textSize(16)
                        .textColor(Colors.get(R.color.grey_80))
                        .textSingleLine()
                        .textMaxLines(1)
                        .textEllipsize(TextUtils.TruncateAt.END)
                        .foregroundDefaultSelectable()
                        .clipToOutline()
                        .padding(0, 8, 8, 0)
                    // Takes up the free width so the chevron sits at the far end of the heading
                    // row.
                    Spacer()
                    Image(R.drawable.ic_chevron_right_24dp_white)
                        .minimumSize(16, 16)
                        .imageTint(Colors.ash)
                        .linearLayoutGravity(Gravity.bottom)
                        .padding(16, 16, 32, 8)
                }
                    .padding(16, 0, 16, 0)
                HStack {
                    // Holds the note text, limited to two lines with an end ellipsis and hidden
                    // when the text is empty.
                    Text()
                        .referenceView(ref::textView)
                        .textHideIfEmpty()
                        .textSize(14)
                        .textColor(Colors.get(R.color.grey_60))
                        .textMaxLines(2)
                        .textEllipsize(TextUtils.TruncateAt.END)
                        .foregroundDefaultSelectable()
                        .clipToOutline()
                        .padding(0, 0, 16, 8)
                }
                    .padding(16, 0, 16, 0)
            }
        }
            .background(RoundedRectangle(12).fill(Colors.oceanBackground).padding(16, 0, 16, 0))
    }
}
