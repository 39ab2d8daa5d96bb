/*
 * Turns a host activity into the intent for the trial installer-tracking screen. The intent
 * carries the installation captured at construction, and the closure holds no other state.
 */
package com.quanelio.app.delivery.ui.main2

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.quanelio.app.delivery.ui.trial.TrialTrackInstallerActivity
import com.quanelio.app.trial.TrialDeliveryInstallation

internal class DeliveriesFragmentTrialActivateInstallerTrackingClosure1x1(private val installation: TrialDeliveryInstallation) :
    (FragmentActivity) -> Intent {
    override fun invoke(it: FragmentActivity): Intent {
        return TrialTrackInstallerActivity.makeIntent(
            it,
            installation
        )
    }
}
