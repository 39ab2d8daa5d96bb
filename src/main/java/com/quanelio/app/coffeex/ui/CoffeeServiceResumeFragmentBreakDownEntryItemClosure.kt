/*
 * Returns a new BreakDownEntryItem Ref on each invoke, giving each row its own view holder.
 */
package com.quanelio.app.coffeex.ui

internal object CoffeeServiceResumeFragmentBreakDownEntryItemClosure : Function0<CoffeeServiceResumeFragment.BreakDownEntryItem.Ref> {
    override fun invoke(): CoffeeServiceResumeFragment.BreakDownEntryItem.Ref = CoffeeServiceResumeFragment.BreakDownEntryItem.Ref()
}
