/*
 * Sizes the shape to half the cell's width, aligned to the leading side.
 */
package com.quanelio.app.customersupport.ui.summermove

import io.noties.adapt.ui.shape.Shape
import io.noties.adapt.ui.util.Gravity

internal object SummerMoveCalendarMonthItemCalendarRowItemDateAdditionalBackgroundClosure1x3 : (Shape) -> Unit {
    override fun invoke(shape: Shape) {
        shape.sizeRelative(0.5f, gravity = Gravity.leading)
    }

}
