/*
 * Handler for the save button. It calls saveChanges, which may report edits and then dismisses the
 * dialog.
 */
package com.quanelio.app.delivery.ui.detail

internal class ProductSectionDialogCreateViewClosure1x1x2x2(private val dialog: ProductSectionDialog) : () -> Unit {

    override fun invoke() {
        dialog.saveChanges()
    }
}
