/*
 * Property reference to a MonthRowItem Ref's adapt property, so it can be assigned and read by
 * reference; the getter and setter both cast the receiver to that Ref.
 */
package com.quanelio.app.delivery.ui.main2

import io.noties.adapt.Adapt
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class DeliveriesCalendarDialogMonthRowItemBodyClosure3(target: Any?): MutablePropertyReference0Impl(
        target,
        DeliveriesCalendarDialog.MonthRowItem.Ref::class.java,
        "adapt",
        "getAdapt()Lio/noties/adapt/Adapt;",
        0
) {
    override fun get(): Any? = (receiver as DeliveriesCalendarDialog.MonthRowItem.Ref).adapt

    override fun set(value: Any?) {
        (receiver as DeliveriesCalendarDialog.MonthRowItem.Ref).adapt = value as Adapt
    }
}
