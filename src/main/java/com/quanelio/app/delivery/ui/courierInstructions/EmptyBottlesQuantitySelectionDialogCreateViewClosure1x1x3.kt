/*
 * Fills the given Corners shape with the app's white colour and changes nothing else.
 */
package com.quanelio.app.delivery.ui.courierInstructions

import com.quanelio.ui.assets.Colors
import io.noties.adapt.ui.shape.Corners

internal object EmptyBottlesQuantitySelectionDialogCreateViewClosure1x1x3 : (Corners) -> Unit {
    override fun invoke(corners: Corners) {
        corners.fill(Colors.white)
    }
}
