/*
 * Exposes the lineView field of one given DeliveriesPreviousDeliveryItem.Ref as a mutable property
 * object, so holders can read or assign it without naming that Ref.
 */
package com.quanelio.app.delivery.ui.main2

import android.view.View
import kotlin.jvm.internal.MutablePropertyReference0Impl

// Bound reference to DeliveriesPreviousDeliveryItem.Ref.lineView
internal class DeliveriesPreviousDeliveryItemBodyClosure1x2x2(receiver: Any?) : MutablePropertyReference0Impl(
    receiver,
    DeliveriesPreviousDeliveryItem.Ref::class.java,
    "lineView",
    "getLineView()Landroid/view/View;",
    0,
) {

    /**
     * Throws if the receiver is not a Ref or if lineView was never assigned.
     */
    override fun get(): Any? = (receiver as DeliveriesPreviousDeliveryItem.Ref).lineView

    /**
     * Any non-null View is accepted, and null makes the cast throw.
     */
    override fun set(value: Any?) {
        (receiver as DeliveriesPreviousDeliveryItem.Ref).lineView = value as View
    }
}
