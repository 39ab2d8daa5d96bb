/*
 * A writable property reference to the adapt field of the SummerMoveDeliveryOptionFragment passed
 * in, so whoever holds it can read or assign that field.
 */
package com.quanelio.app.customersupport.ui.summermove

import io.noties.adapt.Adapt
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class SummerMoveDeliveryOptionFragmentOnCreateViewClosure1x1x1x1x3(boundReceiver: Any?) :
    MutablePropertyReference0Impl(
        boundReceiver,
        SummerMoveDeliveryOptionFragment::class.java,
        "adapt",
        "getAdapt()Lio/noties/adapt/Adapt;",
        0
    ) {
    override fun get(): Any? {
        return (receiver as SummerMoveDeliveryOptionFragment).adapt
    }

    /**
     * Casts value to Adapt, so any other type throws ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as SummerMoveDeliveryOptionFragment).adapt = value as Adapt
    }
}
