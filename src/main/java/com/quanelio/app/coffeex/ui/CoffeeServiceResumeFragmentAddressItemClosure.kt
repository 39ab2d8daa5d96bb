/*
 * Returns a fresh AddressItem Ref on every invoke, so no instance is shared between callers.
 */
package com.quanelio.app.coffeex.ui

internal object CoffeeServiceResumeFragmentAddressItemClosure : Function0<CoffeeServiceResumeFragment.AddressItem.Ref> {
    override fun invoke(): CoffeeServiceResumeFragment.AddressItem.Ref = CoffeeServiceResumeFragment.AddressItem.Ref()
}
