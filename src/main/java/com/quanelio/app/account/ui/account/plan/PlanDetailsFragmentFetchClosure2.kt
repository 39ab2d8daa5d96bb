/*
 * Forwards each Throwable it receives to the fragment's handleError, so it can serve as an error
 * callback.
 */
package com.quanelio.app.account.ui.account.plan

@Suppress("ClassName")
internal class PlanDetailsFragmentFetchClosure2(private val fragment: PlanDetailsFragment) :
    (Throwable) -> Unit {
    override fun invoke(p1: Throwable) = fragment.handleError(p1)
}
