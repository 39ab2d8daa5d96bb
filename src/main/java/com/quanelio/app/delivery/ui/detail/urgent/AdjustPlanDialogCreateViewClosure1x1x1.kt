/*
 * Makes a view a click target, with click sounds turned off, that dismisses the given dialog.
 */
package com.quanelio.app.delivery.ui.detail.urgent

import android.view.View

internal class AdjustPlanDialogCreateViewClosure1x1x1(private val dialog: AdjustPlanDialog) : (View) -> Unit {

    override fun invoke(view: View) {
        view.isSoundEffectsEnabled = false
        view.setOnClickListener {
            dialog.dismiss()
        }
    }
}
