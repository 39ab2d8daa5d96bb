/*
 * Creates a new EntriesCard Ref on each invoke rather than reusing one.
 */
package com.quanelio.app.coffeex.ui

internal object CoffeeServiceResumeFragmentEntriesCardClosure : Function0<CoffeeServiceResumeFragment.EntriesCard.Ref> {
    override fun invoke(): CoffeeServiceResumeFragment.EntriesCard.Ref = CoffeeServiceResumeFragment.EntriesCard.Ref()
}
