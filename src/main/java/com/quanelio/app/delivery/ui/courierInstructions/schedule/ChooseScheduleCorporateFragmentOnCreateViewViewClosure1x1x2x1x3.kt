/*
 * Mutable property reference bound to the fragment's adapt field, passing the property name and
 * JVM getter signature to the superclass.
 */
package com.quanelio.app.delivery.ui.courierInstructions.schedule

import io.noties.adapt.Adapt
import kotlin.jvm.internal.MutablePropertyReference0Impl
import kotlin.reflect.KProperty

internal class ChooseScheduleCorporateFragmentOnCreateViewViewClosure1x1x2x1x3(private val fragment: ChooseScheduleCorporateFragment) : MutablePropertyReference0Impl(
    fragment, ChooseScheduleCorporateFragment::class.java, "adapt",
    "getAdapt()Lio/noties/adapt/Adapt;", 0
) {

    override fun get(): Any? = getValue(null, this)

    /**
     * The generic set casts to Adapt first, so a wrong type throws ClassCastException and leaves
     * fragment.adapt unchanged.
     */
    override fun set(value: Any?) = setValue(null, this, value as Adapt)

    /**
     * Ignores both receiver arguments and reads the bound fragment's field.
     */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): Adapt {
        return fragment.adapt
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, adapt: Adapt) {
        fragment.adapt = adapt
    }

}
