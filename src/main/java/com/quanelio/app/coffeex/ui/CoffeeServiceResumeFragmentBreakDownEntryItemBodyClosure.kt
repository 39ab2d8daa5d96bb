/*
 * Builds one breakdown row in a horizontal stack. A label text takes the spare width and a price
 * text sits at the end. Both are size 16 in the weak colour. Each view is stored in the given Ref
 * so it can be filled later.
 */
package com.quanelio.app.coffeex.ui

import android.widget.LinearLayout

import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.assets.Colors

import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.layoutWrap
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textSize

internal class CoffeeServiceResumeFragmentBreakDownEntryItemBodyClosure(
    private val ref: CoffeeServiceResumeFragment.BreakDownEntryItem.Ref
) : Function1<ViewFactory<LinearLayout.LayoutParams>, Unit> {
    override fun invoke(hStack: ViewFactory<LinearLayout.LayoutParams>) {
        // A width of 0 with weight 1 makes the label take all width the price does not use, which
        // pushes the price to the right edge.
        hStack.Text()
            .layout(0, hStack.WRAP, 1F)
            .textSize(16)
            .textColor(Colors.weak)
            .referenceView(ref::textView)
        // The margin of 12 keeps the price apart from the label.
        hStack.Text()
            .layoutWrap()
            .layoutMargin(12)
            .textSize(16)
            .textColor(Colors.weak)
            .referenceView(ref::priceView)
    }
}
