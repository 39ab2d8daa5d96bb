/*
 * Builds a new ServiceHeaderView for the given Context on every call and caches nothing.
 */
package com.quanelio.app.account.ui.account.plan

import android.content.Context

internal object PlanDetailsFragmentSectionPlanFusionItemBodyClosure : (Context) -> ServiceHeaderView {
    override fun invoke(context: Context): ServiceHeaderView = ServiceHeaderView(context)
}
