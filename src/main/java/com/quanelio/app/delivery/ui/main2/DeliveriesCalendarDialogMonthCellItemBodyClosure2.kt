/*
 * Property reference to a MonthCellItem Ref's textView, a Label, so the builder can assign the
 * created Label and read it back later.
 */
package com.quanelio.app.delivery.ui.main2

import com.quanelio.ui.widget.Label
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class DeliveriesCalendarDialogMonthCellItemBodyClosure2(target: Any?): MutablePropertyReference0Impl(
        target,
        DeliveriesCalendarDialog.MonthCellItem.Ref::class.java,
        "textView",
        "getTextView()Lcom/quanelio/ui/widget/Label;",
        0
) {
    override fun get(): Any? = (receiver as DeliveriesCalendarDialog.MonthCellItem.Ref).textView

    /**
     * A value that is not a Label fails the cast.
     */
    override fun set(value: Any?) {
        (receiver as DeliveriesCalendarDialog.MonthCellItem.Ref).textView = value as Label
    }
}
