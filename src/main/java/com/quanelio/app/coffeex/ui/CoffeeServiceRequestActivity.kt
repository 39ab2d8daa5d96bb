/*
 * Hosts the coffee service request screen for one CoffeeServiceInfo. State restored from
 * savedInstanceState takes priority over the intent extra. Without either, the activity finishes.
 * The request fragment fills the content container and is added only once across recreations.
 */
package com.quanelio.app.coffeex.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.quanelio.app.base.BaseActivity
import com.quanelio.app.coffeex.CoffeeServiceInfo
import com.quanelio.core.delegate.ArgumentName
import com.quanelio.core.state.AbsState
import com.quanelio.core.state.create

class CoffeeServiceRequestActivity : BaseActivity() {

    lateinit var state: CoffeeServiceRequestState

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        state = AbsState.create(this, savedInstanceState, ::CoffeeServiceRequestState)

        // The intent is read only when the restored state lacks info, so a recreated activity
        // keeps its saved value.
        if (state.info == null) {
            val info: CoffeeServiceInfo? = intent.getParcelableExtra(ARG_INFO)
            if (info != null) {
                state.info = info
            } else {
                // With no info available the screen cannot work, so it closes before any fragment
                // is added.
                finish()
                return
            }
        }

        // After recreation the fragment manager has already restored the fragment, so a second one
        // is not added.
        if (supportFragmentManager.findFragmentById(android.R.id.content) == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, CoffeeServiceRequestFragment.create())
                .commitAllowingStateLoss()
        }
    }

    companion object {

        /**
         * The key name comes from the ArgumentName delegate; intent() and onCreate both use this
         * same value.
         */
        private val ARG_INFO by ArgumentName

        fun intent(context: Context, info: CoffeeServiceInfo): Intent {
            return Intent(context, CoffeeServiceRequestActivity::class.java)
                .putExtra(ARG_INFO, info)
        }
    }
}
