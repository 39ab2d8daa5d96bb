/*
 * Fills a legend circle with a color chosen at construction and adds no stroke.
 */
package com.quanelio.app.delivery.ui.main2

import io.noties.adapt.ui.shape.Circle

internal class DeliveriesCalendarDialogLegendClosure2(private val fillColor: Int): (Circle) -> Unit {
    override fun invoke(circle: Circle) {
        circle.fill(fillColor)
    }
}
