/*
 * Refreshes the dialog's bottom button from the adapter items: it is shown and enabled only when
 * ProductChanges reports changed products, and its text is rebuilt on each call.
 */
package com.quanelio.app.delivery.ui.detail

import android.view.View

internal class ProductSectionDialogOnViewCreatedItemsClosure1x1(
    private val dialog: ProductSectionDialog,
) : () -> Unit {

    override fun invoke() {
        val enabled = ProductChanges.hasChangedProducts(dialog.adapt.items())
        dialog.button.visibility = if (enabled) View.VISIBLE else View.GONE
        dialog.button.isEnabled = enabled
        dialog.button.text = ProductChanges.textFromChangeProducts(dialog.adapt.items())
    }
}
