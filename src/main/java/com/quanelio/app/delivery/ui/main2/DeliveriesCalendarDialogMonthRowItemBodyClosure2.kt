/*
 * Property reference to a MonthRowItem Ref's rowLayout, a CalendarRowLayout, so the builder can
 * assign the created layout and read it back later.
 */
package com.quanelio.app.delivery.ui.main2

import com.quanelio.ui.widget.calendar.CalendarRowLayout
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class DeliveriesCalendarDialogMonthRowItemBodyClosure2(target: Any?): MutablePropertyReference0Impl(
        target,
        DeliveriesCalendarDialog.MonthRowItem.Ref::class.java,
        "rowLayout",
        "getRowLayout()Lcom/quanelio/ui/widget/calendar/CalendarRowLayout;",
        0
) {
    override fun get(): Any? = (receiver as DeliveriesCalendarDialog.MonthRowItem.Ref).rowLayout

    /**
     * A value that is not a CalendarRowLayout fails the cast.
     */
    override fun set(value: Any?) {
        (receiver as DeliveriesCalendarDialog.MonthRowItem.Ref).rowLayout = value as CalendarRowLayout
    }
}
