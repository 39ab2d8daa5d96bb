/*
 * Hosts SustainabilityFragment in the activity's content view, and makeSustainabilityIntent builds
 * the explicit intent that starts the activity.
 */
package com.quanelio.app.sustainability.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.quanelio.app.base.BaseActivity

class SustainabilityActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun makeSustainabilityIntent(context: Context): Intent {
            return Intent(context, SustainabilityActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the activity is recreated, the fragment manager restores the earlier fragment, so
        // adding one only when none is present avoids stacking a second copy.
        // commitAllowingStateLoss does not throw if the state has already been saved.
        if (supportFragmentManager.findFragmentById(android.R.id.content) == null) {
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, getFragment())
                .commitAllowingStateLoss()
        }
    }

    private fun getFragment() : Fragment {
        return SustainabilityFragment.newInstance()
    }
}
