/*
 * Builds the body of a sustainability item as a function applied to a view factory whose children
 * get linear-layout params. It adds a row whose children come from
 * InvoiceDetailSustainabilityItemBodyClosure1x1, then a grey description label, then an empty
 * vertical container. The ref passed in at construction receives that container's adapt, so
 * entries can be filled in after invoke has returned.
 */
package com.quanelio.app.invoice.ui.detail

import android.widget.LinearLayout
import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.Label
import com.quanelio.ui.assets.Colors
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.adaptViewGroup
import io.noties.adapt.ui.element.HStack
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.reference

internal class InvoiceDetailSustainabilityItemBodyClosure(
    private val ref: InvoiceDetailSustainabilityItem.Ref,
) : (ViewFactory<LinearLayout.LayoutParams>) -> Unit {
    override fun invoke(ve: ViewFactory<LinearLayout.LayoutParams>) {
        ve.HStack(children = InvoiceDetailSustainabilityItemBodyClosure1x1)

        // Call order sets on-screen order: the row first, this label with a top margin of 8, then
        // the entries container.
        ve.Label(L10n.strings().invoice_sustainability_description())
            .textSize(14)
            .textColor(Colors.concrete)
            .layoutMargin(top = 8)

        // container for the entries, its adapt is kept in the ref
        ve.VStack { }
            .adaptViewGroup()
            .reference(ref::adapt)
    }
}
