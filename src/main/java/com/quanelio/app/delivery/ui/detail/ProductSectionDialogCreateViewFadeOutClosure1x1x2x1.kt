/*
 * Fills a rectangle with a gradient from transparent white at the top edge to opaque white at the
 * bottom. Content under it fades into the dialog's white background.
 */
package com.quanelio.app.delivery.ui.detail

import com.quanelio.ui.assets.Colors
import io.noties.adapt.ui.gradient.GradientEdge
import io.noties.adapt.ui.gradient.LinearGradient
import io.noties.adapt.ui.shape.Rectangle

internal object ProductSectionDialogCreateViewFadeOutClosure1x1x2x1 : (Rectangle) -> Unit {

    override fun invoke(rect: Rectangle) {
        rect.fill(LinearGradient(GradientEdge.Top to GradientEdge.Bottom, Colors.withAlpha(Colors.white, 0f), Colors.white))
    }
}
