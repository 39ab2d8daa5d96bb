/*
 * Callback that hands a cancel-subscription result string to fragment.onSubscriptionCancelled.
 */
package com.quanelio.app.prime.ui

internal class PrimeFragmentDoCancelSubscriptionClosure(private val fragment: PrimeFragment) : (String) -> Unit {
    override fun invoke(str: String) {
        fragment.onSubscriptionCancelled(str)
    }
}
