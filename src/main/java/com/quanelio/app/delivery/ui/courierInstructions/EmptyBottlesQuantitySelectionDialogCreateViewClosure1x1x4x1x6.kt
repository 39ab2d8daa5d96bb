package com.quanelio.app.delivery.ui.courierInstructions


// Bound reference to the dialog's onButtonClick function
internal class EmptyBottlesQuantitySelectionDialogCreateViewClosure1x1x4x1x6(private val boundReceiver: Any?) : () -> Unit {

    /**
     * Forwards to onButtonClick and throws ClassCastException unless the receiver is this dialog.
     */
    override fun invoke() {
        (boundReceiver as EmptyBottlesQuantitySelectionDialog).onButtonClick()
    }
}
