/*
 * Builds the scroll area of the courier instructions dialog as one vertical stack, whose children
 * come from a builder that receives the same dialog.
 */
package com.quanelio.app.delivery.ui.detail.normal

import android.widget.FrameLayout
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.element.VStack

internal class CourierInstructionsScrollContent(private val dialog: CourierInstructionsDialog) : (ViewFactory<FrameLayout.LayoutParams>) -> Unit {
    override fun invoke(v: ViewFactory<FrameLayout.LayoutParams>) {
        v.VStack(children = CourierInstructionsDialogCreateViewClosure1x1x2x1(dialog))
    }

}
