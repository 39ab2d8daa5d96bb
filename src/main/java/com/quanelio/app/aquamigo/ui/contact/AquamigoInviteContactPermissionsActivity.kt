/*
 * Hosts the contact-permissions fragment for a gift carried as a parcelable extra, under a key
 * that intent() writes and onCreate reads.
 */
package com.quanelio.app.aquamigo.ui.contact

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.quanelio.app.aquamigo.AquamigoGift
import com.quanelio.app.base.BaseActivity
import com.quanelio.core.delegate.ArgumentName
import kotlin.jvm.JvmStatic

class AquamigoInviteContactPermissionsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val gift: AquamigoGift? = intent?.getParcelableExtra(ARG_GIFT_ID)
        // Runs only on first creation, because after recreation the fragment manager restores the
        // fragment itself and replacing it again would rebuild it; a missing gift leaves the
        // screen empty.
        if (gift != null && savedInstanceState == null) {
            // A null from create also leaves the content empty.
            val fragment = AquamigoInviteContactPermissionsFragment.create(gift) ?: return
            supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitAllowingStateLoss()
        }

    }

    companion object {
        private val ARG_GIFT_ID by ArgumentName

        @JvmStatic
        fun intent(context: Context, gift: AquamigoGift): Intent {
            return Intent(context, AquamigoInviteContactPermissionsActivity::class.java).putExtras(
                Bundle().apply {
                    putParcelable(ARG_GIFT_ID, gift)
                }
            )
        }
    }
}
