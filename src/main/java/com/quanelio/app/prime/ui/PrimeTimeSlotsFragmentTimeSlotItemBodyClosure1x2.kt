package com.quanelio.app.prime.ui

import android.widget.TextView
import kotlin.jvm.internal.MutablePropertyReference0Impl

// Bound mutable reference to the `text` property of a time slot item Ref
internal class PrimeTimeSlotsFragmentTimeSlotItemBodyClosure1x2(receiver: Any?) : MutablePropertyReference0Impl(
    receiver,
    PrimeTimeSlotsFragment.TimeSlotItem.Ref::class.java,
    "text",
    "getText()Landroid/widget/TextView;",
    0
) {
    /**
     * The receiver must be a TimeSlotItem.Ref, and set also requires a TextView. Any other type
     * fails the cast.
     */
    public override fun get(): Any? {
        return (receiver as PrimeTimeSlotsFragment.TimeSlotItem.Ref).text
    }

    public override fun set(value: Any?) {
        (receiver as PrimeTimeSlotsFragment.TimeSlotItem.Ref).text = value as TextView
    }
}
