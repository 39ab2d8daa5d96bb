package com.quanelio.app.prime.ui

import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to PrimeTimeSlotsFragment.handleError
internal class PrimeTimeSlotsFragmentUpdateExistingSubscriptionClosure2(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    PrimeTimeSlotsFragment::class.java,
    "handleError",
    "handleError(Ljava/lang/Throwable;)V",
    0
), (Throwable) -> Unit {
    override fun invoke(p0: Throwable) {
        (receiver as PrimeTimeSlotsFragment).handleError(p0)
    }
}
