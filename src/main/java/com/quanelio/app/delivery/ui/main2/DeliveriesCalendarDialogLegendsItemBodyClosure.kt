/*
 * Gives read and write access to the adapt property of a LegendsItem Ref as a Kotlin property
 * reference, so it can be assigned and read by reference.
 */
package com.quanelio.app.delivery.ui.main2

import io.noties.adapt.Adapt
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class DeliveriesCalendarDialogLegendsItemBodyClosure(target: Any?): MutablePropertyReference0Impl(
        target,
        DeliveriesCalendarDialog.LegendsItem.Ref::class.java,
        "adapt",
        "getAdapt()Lio/noties/adapt/Adapt;",
        0
) {
    /**
     * The receiver is cast to Ref on each access, so any other receiver type throws
     * ClassCastException.
     */
    override fun get(): Any? = (receiver as DeliveriesCalendarDialog.LegendsItem.Ref).adapt

    override fun set(value: Any?) {
        (receiver as DeliveriesCalendarDialog.LegendsItem.Ref).adapt = value as Adapt
    }
}
