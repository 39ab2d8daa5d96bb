/*
 * Draws the selection circle with a light grey fill and a darker grey ring 2 wide, using the same
 * vertical padding of 2.
 */
package com.quanelio.app.customersupport.ui.summermove

import com.quanelio.ui.assets.Colors
import io.noties.adapt.ui.shape.Circle

internal object SummerMoveCalendarAvailableDatesMonthItemCalendarRowItemDateBackgroundSelectionShapeClosure : (Circle) -> Unit {

    override fun invoke(circle: Circle) {
        circle.fill(Colors.grey_05)
        circle.stroke(Colors.grey_20, 2)
        circle.padding(vertical = 2)
    }
}
