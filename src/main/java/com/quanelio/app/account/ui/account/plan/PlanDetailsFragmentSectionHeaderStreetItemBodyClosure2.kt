/*
 * Exposes the view property of a single SectionHeaderStreetItem.Ref as a Kotlin mutable property
 * reference. Both get and set cast the bound receiver to that Ref and then read or write its view
 * directly.
 */
package com.quanelio.app.account.ui.account.plan

import kotlin.jvm.internal.MutablePropertyReference0Impl

// Bound mutable reference to SectionHeaderStreetItem.Ref.view
internal class PlanDetailsFragmentSectionHeaderStreetItemBodyClosure2(
    ref: Any?
) : MutablePropertyReference0Impl(
    ref,
    PlanDetailsFragment.SectionHeaderStreetItem.Ref::class.java,
    "view",
    "getView()Lcom/quanelio/app/account/ui/account/plan/ServiceHeaderStreetView;",
    0
) {
    override fun get(): Any? = (receiver as PlanDetailsFragment.SectionHeaderStreetItem.Ref).view

    /**
     * The cast fails for null or for any value that is not a ServiceHeaderStreetView, so only that
     * exact view type can be stored.
     */
    override fun set(value: Any?) {
        (receiver as PlanDetailsFragment.SectionHeaderStreetItem.Ref).view = value as ServiceHeaderStreetView
    }
}
