/*
 * Mutable property reference to the view field of a SectionHeaderItem.Ref: get returns the stored
 * ServiceHeaderView and set assigns one, throwing if the value is null or another type.
 */
package com.quanelio.app.account.ui.account.plan

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class PlanDetailsFragmentSectionHeaderItemBodyClosure2(receiver: Any?) : MutablePropertyReference0Impl(receiver, PlanDetailsFragment.SectionHeaderItem.Ref::class.java, "view", "getView()Lcom/quanelio/app/account/ui/account/plan/ServiceHeaderView;", 0) {
    override fun get(): Any? {
        return (receiver as PlanDetailsFragment.SectionHeaderItem.Ref).view
    }

    override fun set(value: Any?) {
        (receiver as PlanDetailsFragment.SectionHeaderItem.Ref).view = value as ServiceHeaderView
    }
}
