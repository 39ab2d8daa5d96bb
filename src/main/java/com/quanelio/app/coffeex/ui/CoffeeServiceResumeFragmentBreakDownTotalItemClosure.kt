/*
 * Returns a new BreakDownTotalItem Ref on each invoke, so each total row gets its own holder.
 */
package com.quanelio.app.coffeex.ui

internal object CoffeeServiceResumeFragmentBreakDownTotalItemClosure : Function0<CoffeeServiceResumeFragment.BreakDownTotalItem.Ref> {
    override fun invoke(): CoffeeServiceResumeFragment.BreakDownTotalItem.Ref = CoffeeServiceResumeFragment.BreakDownTotalItem.Ref()
}
