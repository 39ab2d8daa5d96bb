/*
 * Forwards each Int it receives, unchanged, to the fragment's onChangePlanClick and does nothing
 * else.
 */
package com.quanelio.app.account.ui.account.plan

internal class PlanDetailsFragmentAddPlanDetailsContainerClosure4(
    private val fragment: PlanDetailsFragment
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        fragment.onChangePlanClick(index)
    }
}
