package com.quanelio.app.delivery.ui.courierInstructions

import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to the dialog's onButtonClick function
internal class EmptyBottlesQuantitySelectionDialogCreateViewClosure1x1x4x1x6(dialog: Any?) : FunctionReferenceImpl(
        0,
        dialog,
        EmptyBottlesQuantitySelectionDialog::class.java,
        "onButtonClick",
        "onButtonClick()V",
        0
), () -> Unit {

    override fun invoke() {
        (boundReceiver as EmptyBottlesQuantitySelectionDialog).onButtonClick()
    }
}
