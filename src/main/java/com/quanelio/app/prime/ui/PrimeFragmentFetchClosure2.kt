/*
 * Error callback handing any Throwable it receives to fragment.handleError.
 */
package com.quanelio.app.prime.ui

internal class PrimeFragmentFetchClosure2(private val fragment: PrimeFragment) : (Throwable) -> Unit {
    override fun invoke(th: Throwable) {
        fragment.handleError(th)
    }
}
