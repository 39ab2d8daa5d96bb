/*
 * Fills a legend circle with the aqua_10 color and outlines it with aqua_60 through a stroke call.
 */
package com.quanelio.app.delivery.ui.main2

import com.quanelio.R
import com.quanelio.ui.assets.Colors
import io.noties.adapt.ui.shape.Circle

internal object DeliveriesCalendarDialogLegendClosure: (Circle) -> Unit {
    override fun invoke(circle: Circle) {
        circle.fill(Colors.get(R.color.aqua_10))
        circle.stroke(Colors.get(R.color.aqua_60), 1, 4)
    }
}
