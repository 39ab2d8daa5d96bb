/*
 * Styles a rounded rectangle with a neutral stroke of width 2 and a padding of 1 applied to the
 * shape.
 */
package com.quanelio.app.customersupport.ui.summermove

import com.quanelio.ui.assets.Colors
import io.noties.adapt.ui.shape.RoundedRectangle

internal object SummerMoveExistingAddressPickerFragmentOnCreateViewClosure1x1x1x1x6 : (RoundedRectangle) -> Unit {
    override fun invoke(shape: RoundedRectangle) {
        shape.stroke(
            Colors.neutral,
            2
        )
        shape.padding(1)
    }
}
