/*
 * Activity that hosts the courier instructions list. It reads a CourierInstructionsInfo from its
 * intent extras and shows the list fragment in the window's content area. Callers build the intent
 * with makeIntent, which stores the info under the same ARG_INFO key that onCreate reads.
 */
package com.quanelio.app.delivery.ui.detail.normal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentTransaction
import com.quanelio.app.base.BaseActivity
import com.quanelio.app.delivery.CourierInstructionsInfo
import com.quanelio.app.delivery.ui.courierInstructions.CourierInstructionsListFragment
import com.quanelio.core.delegate.ArgumentName

class CourierInstructionsNew : BaseActivity() {

    private lateinit var info: CourierInstructionsInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if the activity starts without this extra, so launch it only through
        // makeIntent.
        info = intent.extras?.getParcelable<CourierInstructionsInfo>(ARG_INFO)!!
        // After recreation the fragment manager restores the fragment already in place, so adding
        // another one here would create a duplicate.
        if (savedInstanceState != null) return

        // commitAllowingStateLoss lets the replace go through even if the activity state has
        // already been saved.
        supportFragmentManager
            .beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .replace(
                android.R.id.content, CourierInstructionsListFragment.create(info)
            )
            .commitAllowingStateLoss()
    }

    companion object {

        /**
         * The ArgumentName delegate supplies the extra's key, which both makeIntent and onCreate
         * use.
         */
        private val ARG_INFO by ArgumentName

        @JvmStatic
        fun makeIntent(context: Context, info: CourierInstructionsInfo) =
            Intent(context, CourierInstructionsNew::class.java)
                .apply {
                    putExtra(ARG_INFO, info)
                }
    }
}
