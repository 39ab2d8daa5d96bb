/*
 * Mutable property reference to the fragment's adaptTexts, through which code can read or replace
 * that Adapt with get and set.
 */
package com.quanelio.app.delivery.ui.courierInstructions

import io.noties.adapt.Adapt
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class CourierInstructionsListFragmentOnCreateViewClosure1x1x1x1x3(component: Any?)
    : MutablePropertyReference0Impl(component, CourierInstructionsListFragment::class.java, "adaptTexts", "getAdaptTexts()Lio/noties/adapt/Adapt;", 0) {
    override fun get(): Any? = (this.receiver as CourierInstructionsListFragment).adaptTexts
    /**
     * set casts with as Adapt, so passing null or any non-Adapt value throws.
     */
    override fun set(value: Any?) { (this.receiver as CourierInstructionsListFragment).adaptTexts = value as Adapt }
}
