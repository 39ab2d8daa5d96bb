/*
 * Hides the circle shape, so it draws nothing until it is shown again.
 */
package com.quanelio.app.delivery.ui.main2

import io.noties.adapt.ui.shape.Circle

internal object DeliveriesCalendarDialogMonthCellItemBodyClosure3: (Circle) -> Unit {
    override fun invoke(circle: Circle) {
        circle.hidden(true)
    }
}
