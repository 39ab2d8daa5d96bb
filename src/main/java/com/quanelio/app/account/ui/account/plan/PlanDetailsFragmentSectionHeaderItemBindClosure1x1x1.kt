/*
 * Click listener for a section header: when planId is set, for example 7, it calls
 * item.onChangePlanClick(7), and when planId is null it does nothing.
 */
package com.quanelio.app.account.ui.account.plan

import android.view.View

internal class PlanDetailsFragmentSectionHeaderItemBindClosure1x1x1(
        private val planId: Int?,
        private val item: PlanDetailsFragment.SectionHeaderItem

) : (View) -> Unit {
    override fun invoke(view: View) {
        if (planId != null) {
            item.onChangePlanClick.invoke(planId)
        }
    }
}
