/*
 * Shows CoffeeOfferFragment as the whole content of a screen that callers open with the intent
 * from makeOfferIntent.
 */
package com.quanelio.app.offers.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.quanelio.app.base.BaseActivity

class OffersActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the earlier fragment, so adding one only
        // when none is present avoids stacking a second copy.
        if (supportFragmentManager.findFragmentById(android.R.id.content) == null) {
            supportFragmentManager.beginTransaction()
                    .add(android.R.id.content, getFragment())
                    .commitAllowingStateLoss()
        }
    }

    private fun getFragment(): Fragment {
        return CoffeeOfferFragment.newInstance()
    }

    companion object {
        /**
         * Lets Java callers invoke it as a static method on OffersActivity.
         */
        @JvmStatic
        fun makeOfferIntent(context: Context):Intent {
            return  Intent(context, OffersActivity::class.java)
        }
    }
}
