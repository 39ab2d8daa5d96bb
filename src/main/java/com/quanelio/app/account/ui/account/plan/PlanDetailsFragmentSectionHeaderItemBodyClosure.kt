/*
 * Creates a new ServiceHeaderView for the given Context on each call.
 */
package com.quanelio.app.account.ui.account.plan

import android.content.Context

internal object PlanDetailsFragmentSectionHeaderItemBodyClosure : (Context) -> ServiceHeaderView {
    override fun invoke(context: Context): ServiceHeaderView {
        return ServiceHeaderView(context)
    }
}
