/*
 * Property reference to a MonthNameItem Ref's textView, so a builder can store the created
 * TextView there and read it back later.
 */
package com.quanelio.app.delivery.ui.main2

import android.widget.TextView
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class DeliveriesCalendarDialogMonthNameItemBodyClosure(target: Any?): MutablePropertyReference0Impl(
        target,
        DeliveriesCalendarDialog.MonthNameItem.Ref::class.java,
        "textView",
        "getTextView()Landroid/widget/TextView;",
        0
) {
    override fun get(): Any? = (receiver as DeliveriesCalendarDialog.MonthNameItem.Ref).textView

    /**
     * A value that is not a TextView fails the cast.
     */
    override fun set(value: Any?) {
        (receiver as DeliveriesCalendarDialog.MonthNameItem.Ref).textView = value as TextView
    }
}
