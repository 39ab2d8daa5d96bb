/*
 * Exposes the textView property of a LegendItem Ref as a mutable property reference, so a view
 * builder can store the created TextView in it and read it back later.
 */
package com.quanelio.app.delivery.ui.main2

import android.widget.TextView
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class DeliveriesCalendarDialogLegendsItemLegendItemBodyClosure(target: Any?): MutablePropertyReference0Impl(
        target,
        DeliveriesCalendarDialog.LegendsItem.LegendItem.Ref::class.java,
        "textView",
        "getTextView()Landroid/widget/TextView;",
        0
) {
    override fun get(): Any? = (receiver as DeliveriesCalendarDialog.LegendsItem.LegendItem.Ref).textView

    /**
     * A value that is not a TextView fails the cast.
     */
    override fun set(value: Any?) {
        (receiver as DeliveriesCalendarDialog.LegendsItem.LegendItem.Ref).textView = value as TextView
    }
}
