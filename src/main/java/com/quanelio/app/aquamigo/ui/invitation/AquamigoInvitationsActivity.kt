/*
 * Hosts the invitations list: the intent helper opens this activity, and onCreate puts a new list
 * fragment in the content view.
 */
package com.quanelio.app.aquamigo.ui.invitation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.quanelio.app.base.BaseActivity

class AquamigoInvitationsActivity : BaseActivity() {
    companion object {
        @JvmStatic
        fun intent(context: Context) = Intent(context, AquamigoInvitationsActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on a fresh start, because after recreation the fragment manager restores the
        // existing fragment and replacing it would discard that state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, AquamigoInvitationsListFragment.create()).commitAllowingStateLoss()
        }
    }
}
