/*
 * Creates a new ServiceHeaderStreetView for the given Context each time it is invoked.
 */
package com.quanelio.app.account.ui.account.plan

import android.content.Context

internal object PlanDetailsFragmentSectionHeaderStreetItemBodyClosure : (Context) -> ServiceHeaderStreetView {
    override fun invoke(context: Context): ServiceHeaderStreetView {
        return ServiceHeaderStreetView(context)
    }
}
