/*
 * Returns a new ProductItem Ref on each invoke, so each product row has its own holder.
 */
package com.quanelio.app.coffeex.ui

internal object CoffeeServiceResumeFragmentProductItemClosure : Function0<CoffeeServiceResumeFragment.ProductItem.Ref> {
    override fun invoke(): CoffeeServiceResumeFragment.ProductItem.Ref = CoffeeServiceResumeFragment.ProductItem.Ref()
}
