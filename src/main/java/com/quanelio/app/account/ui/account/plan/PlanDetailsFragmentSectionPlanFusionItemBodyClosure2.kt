/*
 * Works like a mutable property reference to SectionPlanFusionItem.Ref.view. On each call, get
 * reads and set writes that property on the bound receiver, casting the receiver again every time.
 */
package com.quanelio.app.account.ui.account.plan

import kotlin.jvm.internal.MutablePropertyReference0Impl

// Bound mutable reference to SectionPlanFusionItem.Ref.view
internal class PlanDetailsFragmentSectionPlanFusionItemBodyClosure2(
    ref: Any?
) : MutablePropertyReference0Impl(
    ref,
    PlanDetailsFragment.SectionPlanFusionItem.Ref::class.java,
    "view",
    "getView()Lcom/quanelio/app/account/ui/account/plan/ServiceHeaderView;",
    0
) {
    override fun get(): Any? = (receiver as PlanDetailsFragment.SectionPlanFusionItem.Ref).view

    /**
     * Throws on null or on any value that is not a ServiceHeaderView.
     */
    override fun set(value: Any?) {
        (receiver as PlanDetailsFragment.SectionPlanFusionItem.Ref).view = value as ServiceHeaderView
    }
}
