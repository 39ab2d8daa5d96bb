/*
 * Adds an empty vertical stack to the prices list body, turns it into an adapt-backed view group
 * and stores that Adapt in the Ref's adapt property.
 */
package com.quanelio.app.account.ui.account.plan

import android.widget.LinearLayout
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.adaptViewGroup
import io.noties.adapt.ui.reference
import io.noties.adapt.ui.element.VStack

internal class PlanDetailsFragmentPricesItemListBodyClosure(private val ref: PlanDetailsFragment.PricesItemList.Ref) : (ViewFactory<out LinearLayout.LayoutParams>) -> Unit {

    override fun invoke(stack: ViewFactory<out LinearLayout.LayoutParams>) {
        stack.VStack { }
                .adaptViewGroup()
                .reference(ref::adapt)
    }
}
