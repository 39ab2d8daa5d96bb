/*
 * Exposes the dateView field of one given DeliveriesPreviousDeliveryItem.Ref as a mutable property
 * object, so holders can read or assign it without naming that Ref.
 */
package com.quanelio.app.delivery.ui.main2

import android.widget.TextView
import kotlin.jvm.internal.MutablePropertyReference0Impl

// Bound reference to DeliveriesPreviousDeliveryItem.Ref.dateView
internal class DeliveriesPreviousDeliveryItemBodyClosure1x2x1(receiver: Any?) : MutablePropertyReference0Impl(
    receiver,
    DeliveriesPreviousDeliveryItem.Ref::class.java,
    "dateView",
    "getDateView()Landroid/widget/TextView;",
    0,
) {

    /**
     * Throws if the receiver is not a Ref or if dateView was never assigned.
     */
    override fun get(): Any? = (receiver as DeliveriesPreviousDeliveryItem.Ref).dateView

    /**
     * A null value or one that is not a TextView makes the cast throw.
     */
    override fun set(value: Any?) {
        (receiver as DeliveriesPreviousDeliveryItem.Ref).dateView = value as TextView
    }
}
