/*
 * Adds two layers to the given rectangle. The first is an 8-radius rounded shape in the list
 * background colour with a bottom padding of 2. The second is an 82-high rectangle pinned to the
 * bottom.
 */
package com.quanelio.app.delivery.ui.courierInstructions

import com.quanelio.ui.assets.Colors
import io.noties.adapt.ui.shape.Corners
import io.noties.adapt.ui.shape.Rectangle
import io.noties.adapt.ui.util.Gravity

internal object EmptyBottlesQuantitySelectionDialogCreateViewClosure1x1x4x1x3 : (Rectangle) -> Unit {

    override fun invoke(rectangle: Rectangle) {
        rectangle.add(Corners(8, 8, 8, 8) {
            fill(Colors.listBackground)
            padding(bottom = 2)
        })
        rectangle.add(Rectangle {
            size(height = 82)
            gravity(Gravity.bottom)
        })
    }
}
