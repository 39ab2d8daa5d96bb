/*
 * Mutable property reference bound to a calendar fragment's adapt field: get reads the field, and
 * set stores the value after casting it to Adapt, so a value of another type throws
 * ClassCastException.
 */
package com.quanelio.app.customersupport.ui.summermove

import io.noties.adapt.Adapt
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class SummerMoveCalendarRuteDateFragmentOnCreateViewClosure1x1x1x1x5(fragment: Any?) :
    MutablePropertyReference0Impl(fragment, SummerMoveCalendarRuteDateFragment::class.java, "adapt", "getAdapt()Lio/noties/adapt/Adapt;", 0) {
    override fun get(): Any? = (receiver as SummerMoveCalendarRuteDateFragment).adapt
    override fun set(value: Any?) {
        (receiver as SummerMoveCalendarRuteDateFragment).adapt = value as Adapt
    }
}
