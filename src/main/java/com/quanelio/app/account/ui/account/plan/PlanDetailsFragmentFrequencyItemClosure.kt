/*
 * Creates a new FrequencyItem.Ref on each call, so every invocation yields its own holder.
 */
package com.quanelio.app.account.ui.account.plan

internal object PlanDetailsFragmentFrequencyItemClosure : () -> PlanDetailsFragment.FrequencyItem.Ref {
    override fun invoke(): PlanDetailsFragment.FrequencyItem.Ref {
        return PlanDetailsFragment.FrequencyItem.Ref()
    }
}
