/*
 * Wraps the imageView field of the dialog passed in as the receiver. Both get and set cast that
 * receiver to EmptyBottlesQuantitySelectionDialog before reading or writing the field.
 */
package com.quanelio.app.delivery.ui.courierInstructions

import android.widget.ImageView
import kotlin.jvm.internal.MutablePropertyReference0Impl

// Bound reference to the dialog's imageView property
internal class EmptyBottlesQuantitySelectionDialogCreateViewClosure1x1x4x1x1(dialog: Any?) : MutablePropertyReference0Impl(
        dialog,
        EmptyBottlesQuantitySelectionDialog::class.java,
        "imageView",
        "getImageView()Landroid/widget/ImageView;",
        0
) {

    override fun get(): Any? {
        return (boundReceiver as EmptyBottlesQuantitySelectionDialog).imageView
    }

    /**
     * value must be an ImageView. Anything else, including null, fails the cast and throws.
     */
    override fun set(value: Any?) {
        (boundReceiver as EmptyBottlesQuantitySelectionDialog).imageView = value as ImageView
    }
}
