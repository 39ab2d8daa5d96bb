/*
 * Chooses what the invoices tab shows. Trial-churn customers get the invoice variant of the churn
 * screen, and everyone else gets the invoice summary. expected pairs the fragment class with a
 * builder lambda, so the fragment is created only when that lambda runs.
 */
package com.quanelio.app.invoice.ui

import com.quanelio.App
import com.quanelio.app.invoice.ui.summary.InvoiceSummaryFragment
import com.quanelio.app.main.MainFragment
import com.quanelio.app.main.MainFragmentFactory
import com.quanelio.app.trial.TrialChurnFragment
import kotlin.reflect.KClass

object InvoiceMainFragmentFactory: MainFragmentFactory.Default() {
    const val TAG = "tag.Invoices"

    override val tag: String get() {
        return TAG
    }

    override fun expected(): Pair<KClass<out MainFragment>, () -> MainFragment> {
        // Checked on each call, so the choice follows the current trial state.
        return if (App.component().trialManager().isTrialChurnCustomer) {
            TrialChurnFragment::class to { TrialChurnFragment.newInstance(TrialChurnFragment.Type.Invoice) }
        } else {
            InvoiceSummaryFragment::class to { InvoiceSummaryFragment.newInstance() }
        }
    }
}
