/*
 * Fills the given Corners shape with white; a stateless singleton that one instance can serve for
 * every caller.
 */
package com.quanelio.app.delivery.ui.main2

import com.quanelio.ui.assets.Colors
import io.noties.adapt.ui.shape.Corners

internal object DeliveriesCalendarDialogCreateViewClosure1x2 : (Corners) -> Unit {

    override fun invoke(corners: Corners) {
        corners.fill(color = Colors.white)
    }

}
