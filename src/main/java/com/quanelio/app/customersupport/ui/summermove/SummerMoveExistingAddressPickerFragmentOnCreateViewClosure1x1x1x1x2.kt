/*
 * Lets the view builder read and assign the fragment's adapt field through get and set. The
 * receiver is cast to the fragment, so any other receiver throws ClassCastException.
 */
package com.quanelio.app.customersupport.ui.summermove

import io.noties.adapt.Adapt
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class SummerMoveExistingAddressPickerFragmentOnCreateViewClosure1x1x1x1x2(receiver: Any?) :
    MutablePropertyReference0Impl(
        receiver,
        SummerMoveExistingAddressPickerFragment::class.java,
        "adapt",
        "getAdapt()Lio/noties/adapt/Adapt;",
        0
    ) {

    /**
     * The value is cast to Adapt, so null or another type fails here.
     */
    override fun set(value: Any?) {
        (receiver as SummerMoveExistingAddressPickerFragment).adapt = value as Adapt
    }

    override fun get(): Any? {
        return (receiver as SummerMoveExistingAddressPickerFragment).adapt
    }
}
