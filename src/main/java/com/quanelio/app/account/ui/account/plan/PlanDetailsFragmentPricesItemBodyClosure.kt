/*
 * Accepts the stack factory for the prices item body and adds no views to it.
 */
package com.quanelio.app.account.ui.account.plan

import android.widget.LinearLayout
import io.noties.adapt.ui.ViewFactory

internal object PlanDetailsFragmentPricesItemBodyClosure : (ViewFactory<out LinearLayout.LayoutParams>) -> Unit {
    override fun invoke(stack: ViewFactory<out LinearLayout.LayoutParams>) {
    }
}
