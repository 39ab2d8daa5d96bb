/*
 * A list item that shows a titled address field. body builds a vertical stack with a title, a
 * label and a selectable text view. referenceView stores that text view in Ref, and bind later
 * writes the address into it. When the address is empty, the hint shows instead.
 */
package com.quanelio.app.coffeex.ui

import android.view.ViewGroup
import android.widget.TextView
import com.quanelio.app.account.db.Contract
import com.quanelio.strings.L10n
import com.quanelio.ui.assets.Colors
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.background
import io.noties.adapt.ui.foregroundDefaultSelectable
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.element.Text
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textHint
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.item.ElementItem
import io.noties.adapt.ui.shape.RoundedRectangle
import io.noties.adapt.ui.shape.Shape

/**
 * Every instance is created with the fixed id 0L.
 */
class CoffeeServiceRequestAddressItem(val address: String) : ElementItem<CoffeeServiceRequestAddressItem.Ref>(
    0L, ::Ref
) {

    interface Callbacks {

        var selectedContract: Contract
    }

    /**
     * Holds views captured while the layout is built, so bind can reach them without looking them
     * up again.
     */
    class Ref {

        lateinit var textView: TextView
    }

    override fun bind(holder: Holder<Ref>) {
        // The view must already be set by referenceView in body, or the lateinit access throws.
        holder.ref.textView.text = address
    }

    override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Ref) {
        VStack {
            Text(L10n.strings().coffee_service_request_address_title()).textSize(18).textColor(Colors.ocean)
            Text(L10n.strings().coffee_service_request_address_label()).textSize(12).layoutMargin(top = 12).textColor(Colors.lake)
            // The text starts unset so that the hint is visible until bind supplies the address.
            Text()
                .textHint(L10n.strings().coffee_service_request_address_hint())
                .textColor(Colors.ocean)
                .textSize(16)
                .layoutMargin(top = 4)
                .onView { it.setHintTextColor(Colors.concrete) }
                .padding(16)
                .background(getBackground())
                .foregroundDefaultSelectable()
                .referenceView(ref::textView)
        }
            .padding(16)
            .padding(top = 24)
    }

    /**
     * The 1-unit inner padding keeps the neutral stroke inside the rounded bounds of radius 8.
     */
    private fun getBackground(): Shape = RoundedRectangle(8) {
        padding(1)
        stroke(color = Colors.neutral)
    }
}
