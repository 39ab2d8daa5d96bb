/*
 * Gives read and write access to the fragment's adapt field through a property reference. set
 * casts to Adapt, so a value of the wrong type or null fails there.
 */
package com.quanelio.app.customersupport.ui.summermove

import io.noties.adapt.Adapt
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class SummerMoveAvailableDatesFragmentOnCreateViewClosure1x1x1x1x5 (receiver: SummerMoveAvailableDatesFragment) : MutablePropertyReference0Impl(
    receiver,
    SummerMoveAvailableDatesFragment::class.java,
    "adapt",
    "getAdapt()Lio/noties/adapt/Adapt;",
    0
) {
    private val fragment: SummerMoveAvailableDatesFragment = receiver

    override fun get(): Any? {
        return fragment.adapt
    }

    override fun set(value: Any?) {
        fragment.adapt = value as Adapt
    }

}
