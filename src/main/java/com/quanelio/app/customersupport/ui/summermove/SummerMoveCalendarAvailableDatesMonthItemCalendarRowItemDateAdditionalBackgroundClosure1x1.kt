/*
 * Draws a 4x4 dot in the success color, centered at the bottom of its container.
 */
package com.quanelio.app.customersupport.ui.summermove

import com.quanelio.ui.assets.Colors
import io.noties.adapt.ui.shape.Circle
import io.noties.adapt.ui.util.Gravity

internal object SummerMoveCalendarAvailableDatesMonthItemCalendarRowItemDateAdditionalBackgroundClosure1x1 : (Circle) -> Unit {

    override fun invoke(circle: Circle) {
        circle.fill(Colors.success)
        circle.size(4, 4)
        circle.gravity(Gravity.center.bottom)
        // A negative y moves the dot up, so it sits 2 above the bottom edge.
        circle.translate(y = -2)
    }
}
