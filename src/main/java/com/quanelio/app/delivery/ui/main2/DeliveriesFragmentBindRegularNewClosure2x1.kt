/*
 * Maps a hosting FragmentActivity to the Intent from DeliveryDetailActivity.makeIntentDisplayNext,
 * and holds no state, so one instance serves every caller.
 */
package com.quanelio.app.delivery.ui.main2

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.quanelio.app.delivery.ui.detail.DeliveryDetailActivity

internal object DeliveriesFragmentBindRegularNewClosure2x1 : (FragmentActivity) -> Intent {
    override fun invoke(activity: FragmentActivity): Intent {
        return DeliveryDetailActivity.makeIntentDisplayNext(activity)
    }
}
