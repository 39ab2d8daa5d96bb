/*
 * Hosts the summer-move flow. It creates or restores a shared SummerMoveState and copies the debt
 * flag from the launching intent into it. On first creation it adds either the empty-state
 * fragment or the option-list fragment to the content view, chosen by the type extra. makeIntent
 * writes the extras that onCreate reads back.
 */
package com.quanelio.app.customersupport.ui.summermove

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.quanelio.app.base.BaseActivity
import com.quanelio.app.customersupport.data.SummerMove
import com.quanelio.core.delegate.ArgumentName
import com.quanelio.core.state.AbsState
import com.quanelio.core.state.create

class SummerMoveActivity : BaseActivity() {

    companion object {

        private val ARG_HAS_DEBT by ArgumentName

        private val ARG_TYPE by ArgumentName

        @JvmStatic
        fun makeIntent(context: Context, hasDebt: Boolean, type: Type = Type.EMPTY): Intent =
            Intent(context, SummerMoveActivity::class.java).apply {
                putExtra(ARG_HAS_DEBT, hasDebt)
                // The type is stored as its enum name, which Type.valueOf in onCreate parses back
                // into a Type.
                putExtra(ARG_TYPE, type.toString())
            }
    }

    enum class Type {
        EMPTY,
        OPTION_LIST,
    }

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var state: SummerMoveState

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        state = AbsState.create(this, savedInstanceState, ::SummerMoveState)

        // The flag is read from the intent on every onCreate, so it replaces any value the
        // restored state held.
        state.hasDebt = intent.getBooleanExtra(ARG_HAS_DEBT, false)

        // After recreation the fragment manager restores the existing fragment, so adding one only
        // when the container is empty avoids a duplicate.
        if (supportFragmentManager.findFragmentById(android.R.id.content) == null) {
            val stringExtra = intent.getStringExtra(ARG_TYPE) ?: ""
            val extra = Type.valueOf(stringExtra)

            when (extra) {
                Type.EMPTY -> supportFragmentManager
                    .beginTransaction()
                    .add(
                        android.R.id.content,
                        SummerMoveEmptyStateFragment.newInstance(),
                    )
                    .commitAllowingStateLoss()

                Type.OPTION_LIST -> supportFragmentManager
                    .beginTransaction()
                    .add(
                        android.R.id.content,
                        SummerMoveOptionListFragment.create(),
                    )
                    .commitAllowingStateLoss()
            }
        }
    }

    private fun debugNavigation() {
        // Sets a selected delivery option in state, then adds the calendar fragment to the content
        // view.
        state.selectedDeliveryOption = SummerMove.Option("1", "The title", "", "", 15)

        supportFragmentManager.beginTransaction()
            .add(
                android.R.id.content,
                SummerMoveCalendarFragment.create(),
            )
            .commitAllowingStateLoss()
    }
}
