/*
 * Creates a new PricesItemList.Ref on each call, so each call yields a separate holder.
 */
package com.quanelio.app.account.ui.account.plan

internal object PlanDetailsFragmentPricesItemListClosure : () -> PlanDetailsFragment.PricesItemList.Ref {
    override fun invoke(): PlanDetailsFragment.PricesItemList.Ref {
        return PlanDetailsFragment.PricesItemList.Ref()
    }
}
