/*
 * Draws a faint grey circle (grey at 10% opacity) behind a date before it is selected.
 */
package com.quanelio.app.customersupport.ui.summermove

import com.quanelio.ui.assets.Colors

import io.noties.adapt.ui.shape.Circle
import io.noties.adapt.ui.util.Gravity

internal object SummerMoveCalendarMonthItemCalendarRowItemDateBackgroundPreSelectionShapeClosure : (Circle) -> Unit {
    override fun invoke(circle: Circle) {

        circle.fill(Colors.withAlpha(Colors.grey_60, 0.1f))
        circle.gravity(Gravity.center)
        circle.size(150, 150)
        // The circle is 150 by 150 and centred, then moved 12 units toward the end.
        circle.translate(x = 12)
    }

}
