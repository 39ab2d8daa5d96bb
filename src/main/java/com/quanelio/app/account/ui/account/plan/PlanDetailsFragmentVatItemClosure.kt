/*
 * Returns a new VatItem.Ref, built with no arguments, on every call.
 */
package com.quanelio.app.account.ui.account.plan

internal object PlanDetailsFragmentVatItemClosure : () -> PlanDetailsFragment.VatItem.Ref {
    override fun invoke(): PlanDetailsFragment.VatItem.Ref = PlanDetailsFragment.VatItem.Ref()
}
