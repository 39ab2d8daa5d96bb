/*
 * Draws a solid aqua circle behind a date, inset by 2 units at top and bottom.
 */
package com.quanelio.app.customersupport.ui.summermove

import com.quanelio.ui.assets.Colors

import io.noties.adapt.ui.shape.Circle

internal object SummerMoveCalendarMonthItemCalendarRowItemDateBackgroundClosure1x1 : (Circle) -> Unit {
    override fun invoke(circle: Circle) {

        circle.fill(Colors.aqua)
        circle.padding(vertical = 2)
    }

}
