/*
 * Builds a price row of two texts, a label and then a value, each saved into the PriceItem.Ref.
 */
package com.quanelio.app.account.ui.account.plan

import android.widget.LinearLayout
import com.quanelio.ui.adaptui.Text
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutWeight
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.referenceElement

internal class PlanDetailsFragmentPricesItemPriceItemBodyClosure(private val ref: PlanDetailsFragment.PricesItem.PriceItem.Ref) : (ViewFactory<out LinearLayout.LayoutParams>) -> Unit {
    override fun invoke(stack: ViewFactory<out LinearLayout.LayoutParams>) {
        // In a horizontal LinearLayout, width 0 with weight 1 lets this text take the width left
        // after the wrap-sized value text; only the third padding value, 16, is set.
        stack.Text()
                .layoutWeight(1F)
                .layout(0, stack.WRAP)
                .padding(null, null, 16)
                .referenceElement(ref::text)
        stack.Text()
                .layout(stack.WRAP, stack.WRAP)
                .referenceElement(ref::value)
    }
}
