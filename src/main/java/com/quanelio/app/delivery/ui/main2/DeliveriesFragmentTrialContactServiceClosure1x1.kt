/*
 * Builds a phone-call intent to the contact phone of the captured trial, in the same
 * activity-to-intent shape as the other launch closures here.
 */
package com.quanelio.app.delivery.ui.main2

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.quanelio.app.delivery.DeliveriesInfo
import com.quanelio.core.utils.IntentUtils

internal class DeliveriesFragmentTrialContactServiceClosure1x1(private val trial: DeliveriesInfo.Trial) :
    (FragmentActivity) -> Intent {
    override fun invoke(it: FragmentActivity): Intent {
        return IntentUtils.phoneCallIntent(trial.contactPhone())
    }
}
