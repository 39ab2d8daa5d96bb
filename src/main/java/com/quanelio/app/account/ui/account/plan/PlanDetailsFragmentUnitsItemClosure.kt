/*
 * Returns a new UnitsItem.Ref, built with no arguments, each time it is called.
 */
package com.quanelio.app.account.ui.account.plan

internal object PlanDetailsFragmentUnitsItemClosure : () -> PlanDetailsFragment.UnitsItem.Ref {
    override fun invoke(): PlanDetailsFragment.UnitsItem.Ref = PlanDetailsFragment.UnitsItem.Ref()
}
