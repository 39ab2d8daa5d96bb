/*
 * Gives a mutable reference to DeliveriesFragment.adapt on a bound receiver, where get reads the
 * field and set writes it, and a wrong-typed receiver or value fails the cast.
 */
package com.quanelio.app.delivery.ui.main2

import io.noties.adapt.Adapt
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class DeliveriesFragmentOnCreateViewClosure1x1x1(receiver: Any?) : MutablePropertyReference0Impl(

    receiver,
    DeliveriesFragment::class.java,
    "adapt",
    "getAdapt()Lio/noties/adapt/Adapt;",
    0

) {
    override fun get(): Any? {
        return (this.receiver as DeliveriesFragment).adapt
    }

    override fun set(value: Any?) {
        (this.receiver as DeliveriesFragment).adapt = (value as Adapt)
    }
}
