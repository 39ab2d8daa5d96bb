/*
 * Wraps the adapt field of the dialog given as the receiver. Both get and set cast that receiver
 * to EmptyBottlesQuantitySelectionDialog, so any other receiver throws ClassCastException.
 */
package com.quanelio.app.delivery.ui.courierInstructions

import io.noties.adapt.Adapt
import kotlin.jvm.internal.MutablePropertyReference0Impl

// Bound reference to the dialog's adapt property
internal class EmptyBottlesQuantitySelectionDialogCreateViewClosure1x1x4x1x4(dialog: Any?) : MutablePropertyReference0Impl(
        dialog,
        EmptyBottlesQuantitySelectionDialog::class.java,
        "adapt",
        "getAdapt()Lio/noties/adapt/Adapt;",
        0
) {

    override fun get(): Any? {
        return (boundReceiver as EmptyBottlesQuantitySelectionDialog).adapt
    }

    /**
     * A value that is not an Adapt fails the cast and throws before the field is assigned.
     */
    override fun set(value: Any?) {
        (boundReceiver as EmptyBottlesQuantitySelectionDialog).adapt = value as Adapt
    }
}
