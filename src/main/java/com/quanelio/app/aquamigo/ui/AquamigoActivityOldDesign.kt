/*
 * Hosts AquamigoFragmentOldDesign in the window's content view. intent() stores the optional title
 * under ARG_TITLE, and onCreate reads it back for the fragment.
 */
package com.quanelio.app.aquamigo.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.quanelio.app.base.BaseActivity
import com.quanelio.core.delegate.ArgumentName

class AquamigoActivityOldDesign : BaseActivity() {

    companion object {

        private val ARG_TITLE by ArgumentName

        @JvmStatic
        fun intent(context: Context, title: String?): Intent {
            return Intent(context, AquamigoActivityOldDesign::class.java).apply {
                putExtra(ARG_TITLE, title)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fragment is added only when the container is empty, so one restored after recreation
        // is kept and no second copy is stacked on it.
        supportFragmentManager
            .let { fm ->
                if (fm.findFragmentById(android.R.id.content) == null) {
                    // Commits even after state was saved, but then the change can be lost on
                    // restore.
                    fm.beginTransaction()
                        .replace(
                            android.R.id.content,
                            AquamigoFragmentOldDesign.create(
                                intent?.getStringExtra(ARG_TITLE)
                            )
                        )
                        .commitAllowingStateLoss()
                }
            }
    }
}
