/*
 * Sets up a view so that tapping it dismisses the dialog without playing the system click sound.
 */
package com.quanelio.app.delivery.ui.courierInstructions

import android.view.View

internal class EmptyBottlesQuantitySelectionDialogCreateViewClosure1x1x1(
        private val dialog: EmptyBottlesQuantitySelectionDialog
) : (View) -> Unit {

    override fun invoke(view: View) {
        view.isSoundEffectsEnabled = false
        view.setOnClickListener {
            dialog.dismiss()
        }
    }
}
