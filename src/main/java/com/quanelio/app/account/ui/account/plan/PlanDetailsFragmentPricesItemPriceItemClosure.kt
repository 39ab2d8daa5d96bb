/*
 * Creates a new PriceItem.Ref on each call, one holder per price row.
 */
package com.quanelio.app.account.ui.account.plan

internal object PlanDetailsFragmentPricesItemPriceItemClosure : () -> PlanDetailsFragment.PricesItem.PriceItem.Ref {
    override fun invoke(): PlanDetailsFragment.PricesItem.PriceItem.Ref {
        return PlanDetailsFragment.PricesItem.PriceItem.Ref()
    }
}
