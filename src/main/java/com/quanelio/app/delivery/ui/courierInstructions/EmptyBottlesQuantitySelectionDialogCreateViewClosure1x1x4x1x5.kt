/*
 * Wraps the requestView field of the dialog given as the receiver. The field is lateinit, so
 * reading it before assignment throws. set accepts only a non-null View.
 */
package com.quanelio.app.delivery.ui.courierInstructions

import android.view.View
import kotlin.jvm.internal.MutablePropertyReference0Impl

// Bound reference to the dialog's requestView property
internal class EmptyBottlesQuantitySelectionDialogCreateViewClosure1x1x4x1x5(dialog: Any?) : MutablePropertyReference0Impl(
        dialog,
        EmptyBottlesQuantitySelectionDialog::class.java,
        "requestView",
        "getRequestView()Landroid/view/View;",
        0
) {

    override fun get(): Any? {
        return (boundReceiver as EmptyBottlesQuantitySelectionDialog).requestView
    }

    /**
     * The view assigned here is the one whose enabled state the listener in onViewCreated later
     * toggles.
     */
    override fun set(value: Any?) {
        (boundReceiver as EmptyBottlesQuantitySelectionDialog).requestView = value as View
    }
}
