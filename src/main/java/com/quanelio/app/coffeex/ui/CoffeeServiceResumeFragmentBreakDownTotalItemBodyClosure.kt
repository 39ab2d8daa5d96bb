/*
 * Builds the total row of the breakdown in a horizontal stack. A fixed, localized total_amount
 * label fills the spare width and a value text sits at the end. Both are grey_90, size 16 and
 * semi-bold. Only the value view is stored in the Ref, so only the amount can be set afterwards.
 */
package com.quanelio.app.coffeex.ui

import android.widget.LinearLayout

import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.adaptui.textFontStyle
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.font.FontStyle

import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.layoutWrap
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textSize

internal class CoffeeServiceResumeFragmentBreakDownTotalItemBodyClosure(
    private val ref: CoffeeServiceResumeFragment.BreakDownTotalItem.Ref
) : Function1<ViewFactory<LinearLayout.LayoutParams>, Unit> {
    override fun invoke(hStack: ViewFactory<LinearLayout.LayoutParams>) {
        // The label text is read from L10n once, at build time, and has no reference, so it cannot
        // be changed through the Ref.
        hStack.Text(L10n.strings().total_amount())
            .layout(0, hStack.WRAP, 1F)
            .textColor(Colors.grey_90)
            .textSize(16)
            .textFontStyle(FontStyle.SEMI_BOLD)
        // Same styling as the label, with a margin of 12 and wrap size, so the amount stays whole
        // at the row's end.
        hStack.Text()
            .layoutWrap()
            .layoutMargin(12)
            .textColor(Colors.grey_90)
            .textSize(16)
            .textFontStyle(FontStyle.SEMI_BOLD)
            .referenceView(ref::textView)
    }
}
