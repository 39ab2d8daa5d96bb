/*
 * Callback that passes the received Prime value to the fragment's bind.
 */
package com.quanelio.app.prime.ui

import com.quanelio.app.prime.data.Prime

internal class PrimeFragmentFetchClosure(private val fragment: PrimeFragment) : (Prime) -> Unit {
    override fun invoke(prime: Prime) {
        fragment.bind(prime)
    }
}
