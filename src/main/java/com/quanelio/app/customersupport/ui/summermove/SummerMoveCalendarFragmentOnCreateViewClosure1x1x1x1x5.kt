/*
 * Acts as a bound, writable reference to the fragment's adapt field, whose items are refreshed
 * after every date tap. get reads the field and set assigns it, and a value that is not an Adapt
 * fails the cast.
 */
package com.quanelio.app.customersupport.ui.summermove

import io.noties.adapt.Adapt
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class SummerMoveCalendarFragmentOnCreateViewClosure1x1x1x1x5(boundReceiver: Any?) :
    MutablePropertyReference0Impl(
        boundReceiver,
        SummerMoveCalendarFragment::class.java,
        "adapt",
        "getAdapt()Lio/noties/adapt/Adapt;",
        0
    ) {
    override fun get(): Any? = (receiver as SummerMoveCalendarFragment).adapt

    override fun set(value: Any?) {
        (receiver as SummerMoveCalendarFragment).adapt = value as Adapt
    }
}
