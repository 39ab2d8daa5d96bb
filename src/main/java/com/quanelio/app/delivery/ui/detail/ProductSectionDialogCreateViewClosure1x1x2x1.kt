/*
 * Lets the layout code write the built Label into the dialog's button property. get and set cast
 * the receiver, so it must be a ProductSectionDialog, and set needs a Label.
 */
package com.quanelio.app.delivery.ui.detail

import com.quanelio.ui.widget.Label
import kotlin.jvm.internal.MutablePropertyReference0Impl

// Bound reference to the dialog's button property
internal class ProductSectionDialogCreateViewClosure1x1x2x1(receiver: Any?) : MutablePropertyReference0Impl(
    receiver,
    ProductSectionDialog::class.java,
    "button",
    "getButton()Lcom/quanelio/ui/widget/Label;",
    0
) {
    override fun get(): Any? = (receiver as ProductSectionDialog).button

    override fun set(value: Any?) {
        (receiver as ProductSectionDialog).button = value as Label
    }
}
