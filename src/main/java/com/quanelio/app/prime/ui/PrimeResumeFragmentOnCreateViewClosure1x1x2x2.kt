/*
 * Lets code that takes a mutable property read and assign the fragment's adapt field. get and set
 * cast the stored receiver to PrimeResumeFragment, so any other receiver throws
 * ClassCastException. set also throws if the value is not an Adapt.
 */
package com.quanelio.app.prime.ui

import io.noties.adapt.Adapt

import kotlin.jvm.internal.MutablePropertyReference0Impl

// Bound reference to PrimeResumeFragment.adapt
internal class PrimeResumeFragmentOnCreateViewClosure1x1x2x2(receiver: Any?) : MutablePropertyReference0Impl(
        receiver,
        PrimeResumeFragment::class.java,
        "adapt",
        "getAdapt()Lio/noties/adapt/Adapt;",
        0
) {

    override fun get(): Any? {
        return (receiver as PrimeResumeFragment).adapt
    }

    override fun set(value: Any?) {
        (receiver as PrimeResumeFragment).adapt = value as Adapt
    }
}
