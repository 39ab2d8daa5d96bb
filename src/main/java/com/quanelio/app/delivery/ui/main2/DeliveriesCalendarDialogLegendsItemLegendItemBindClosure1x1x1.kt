/*
 * Places a legend marker circle: vertically centered at the leading edge, sized 12 by 12, and
 * translated by 6.
 */
package com.quanelio.app.delivery.ui.main2

import io.noties.adapt.ui.shape.Circle
import io.noties.adapt.ui.util.Gravity

internal object DeliveriesCalendarDialogLegendsItemLegendItemBindClosure1x1x1: (Circle) -> Unit {
    override fun invoke(circle: Circle) {
        circle.gravity(Gravity.center.leading)
        circle.size(12, 12)
        circle.translate(6)
    }
}
