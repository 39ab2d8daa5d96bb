/*
 * Creates a new PricesItem.Ref on each call, so each call yields a separate holder.
 */
package com.quanelio.app.account.ui.account.plan

internal object PlanDetailsFragmentPricesItemClosure : () -> PlanDetailsFragment.PricesItem.Ref {
    override fun invoke(): PlanDetailsFragment.PricesItem.Ref {
        return PlanDetailsFragment.PricesItem.Ref()
    }
}
