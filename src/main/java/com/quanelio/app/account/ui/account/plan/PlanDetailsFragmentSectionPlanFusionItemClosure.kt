/*
 * Creates a new SectionPlanFusionItem.Ref on each call and never reuses an instance.
 */
package com.quanelio.app.account.ui.account.plan

internal object PlanDetailsFragmentSectionPlanFusionItemClosure : () -> PlanDetailsFragment.SectionPlanFusionItem.Ref {
    override fun invoke(): PlanDetailsFragment.SectionPlanFusionItem.Ref = PlanDetailsFragment.SectionPlanFusionItem.Ref()
}
