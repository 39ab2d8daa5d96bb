/*
 * Creates a new SectionHeaderStreetItem.Ref on each call, giving one fresh holder per invocation.
 */
package com.quanelio.app.account.ui.account.plan

internal object PlanDetailsFragmentSectionHeaderStreetItemClosure : () -> PlanDetailsFragment.SectionHeaderStreetItem.Ref {
    override fun invoke(): PlanDetailsFragment.SectionHeaderStreetItem.Ref {
        return PlanDetailsFragment.SectionHeaderStreetItem.Ref()
    }
}
