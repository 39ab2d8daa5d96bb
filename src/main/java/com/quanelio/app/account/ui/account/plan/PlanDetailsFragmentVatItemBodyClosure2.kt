/*
 * Gives the layout full width, zero height and weight 1, so that in a vertical LinearLayout it
 * takes the leftover height. requestLayout then applies the new params.
 */
package com.quanelio.app.account.ui.account.plan

import android.view.ViewGroup
import android.widget.LinearLayout

internal object PlanDetailsFragmentVatItemBodyClosure2 : (LinearLayout) -> Unit {
    override fun invoke(it: LinearLayout) {
        it.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1F)
        it.requestLayout()
    }
}
