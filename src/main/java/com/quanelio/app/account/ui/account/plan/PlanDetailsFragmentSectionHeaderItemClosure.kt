/*
 * Creates a new SectionHeaderItem.Ref on each call, so each call yields a distinct view holder.
 */
package com.quanelio.app.account.ui.account.plan

internal object PlanDetailsFragmentSectionHeaderItemClosure : () -> PlanDetailsFragment.SectionHeaderItem.Ref {
    override fun invoke(): PlanDetailsFragment.SectionHeaderItem.Ref {
        return PlanDetailsFragment.SectionHeaderItem.Ref()
    }
}
