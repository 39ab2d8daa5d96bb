/*
 * Draws an aqua band at 10% opacity behind a date, inset by 6 units vertically.
 */
package com.quanelio.app.customersupport.ui.summermove

import com.quanelio.ui.assets.Colors

import io.noties.adapt.ui.shape.Rectangle

internal object SummerMoveCalendarMonthItemCalendarRowItemDateBackgroundSelectionShapeClosure : (Rectangle) -> Unit {
    override fun invoke(rectangle: Rectangle) {

        rectangle.fill(Colors.withAlpha(Colors.aqua, 0.1f))
        rectangle.padding(vertical = 6)
    }

}
