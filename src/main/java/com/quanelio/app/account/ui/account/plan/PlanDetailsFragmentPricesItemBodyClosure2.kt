/*
 * Mutable property reference to the adapt field of the PricesItem.Ref passed as receiver: get
 * reads that Adapt, and set writes it after casting the value to Adapt, so a null or another type
 * throws.
 */
package com.quanelio.app.account.ui.account.plan

import io.noties.adapt.Adapt
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class PlanDetailsFragmentPricesItemBodyClosure2(receiver: Any?) : MutablePropertyReference0Impl(receiver, PlanDetailsFragment.PricesItem.Ref::class.java, "adapt", "getAdapt()Lio/noties/adapt/Adapt;", 0) {
    override fun get(): Any? {
        return (receiver as PlanDetailsFragment.PricesItem.Ref).adapt
    }

    override fun set(value: Any?) {
        (receiver as PlanDetailsFragment.PricesItem.Ref).adapt = value as Adapt
    }
}
