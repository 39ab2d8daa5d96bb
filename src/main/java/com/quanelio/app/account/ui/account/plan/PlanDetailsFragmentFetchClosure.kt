/*
 * Passes each received list of ContractPlanDetails, including an empty one, unchanged to the
 * fragment's bind method.
 */
package com.quanelio.app.account.ui.account.plan

import com.quanelio.app.account.ContractPlanDetails

internal class PlanDetailsFragmentFetchClosure(
    private val fragment: PlanDetailsFragment
) : (List<ContractPlanDetails>) -> Unit {
    override fun invoke(planDetails: List<ContractPlanDetails>) {
        fragment.bind(planDetails)
    }
}
