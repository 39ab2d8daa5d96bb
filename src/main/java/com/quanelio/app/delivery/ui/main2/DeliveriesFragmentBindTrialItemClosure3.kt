/*
 * Opens TrialChangeInstallDateActivity when the trial install date may be changed, because
 * invoking the object simply calls changeInstallDate.
 */
package com.quanelio.app.delivery.ui.main2

import androidx.fragment.app.FragmentActivity
import com.quanelio.app.delivery.DeliveriesInfo
import com.quanelio.app.delivery.ui.trial.TrialChangeInstallDateActivity
import com.quanelio.core.utils.start

internal class DeliveriesFragmentBindTrialItemClosure3(
    private val canModifyInstallDate: Boolean,
    private val changeInstallDateUrl: String?,
    private val fragment: DeliveriesFragment,
    private val installInfo: DeliveriesInfo.Trial.InstallInfo
) : () -> Unit {

    override fun invoke() {
        changeInstallDate()
    }

    fun changeInstallDate() {
        // Does nothing unless modification is allowed, a URL is present and the fragment still has
        // an activity, and any unmet condition returns silently.
        if (canModifyInstallDate) {
            changeInstallDateUrl?.let { url: String ->
                fragment.activity?.let { activity: FragmentActivity ->
                    activity.start {
                        // Passes the URL along with whether the install can be cancelled, read
                        // from installInfo at click time rather than at construction.
                        TrialChangeInstallDateActivity.makeIntent(
                            this,
                            url,
                            installInfo.canCancelInstallation()
                        )
                    }
                }
            }
        }
    }
}
