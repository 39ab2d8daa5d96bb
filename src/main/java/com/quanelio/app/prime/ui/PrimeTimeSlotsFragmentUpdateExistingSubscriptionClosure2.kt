/*
 * Forwards a failure to PrimeTimeSlotsFragment.handleError, casting the held receiver to that
 * fragment on each call.
 */
package com.quanelio.app.prime.ui


// Bound reference to PrimeTimeSlotsFragment.handleError
internal class PrimeTimeSlotsFragmentUpdateExistingSubscriptionClosure2(private val receiver: Any?) : (Throwable) -> Unit {
    override fun invoke(p0: Throwable) {
        (receiver as PrimeTimeSlotsFragment).handleError(p0)
    }
}
