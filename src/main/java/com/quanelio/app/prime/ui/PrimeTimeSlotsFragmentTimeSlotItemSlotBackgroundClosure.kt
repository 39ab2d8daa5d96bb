/*
 * Gives a time slot a stateful rounded background: when activated, a translucent aqua fill with a
 * 2-wide primary stroke, otherwise only a 2-wide neutral stroke.
 */
package com.quanelio.app.prime.ui

import com.quanelio.ui.assets.Colors
import io.noties.adapt.ui.shape.RoundedRectangle
import io.noties.adapt.ui.shape.StatefulShape
import io.noties.adapt.ui.shape.copy

internal object PrimeTimeSlotsFragmentTimeSlotItemSlotBackgroundClosure : (StatefulShape) -> Unit {
    override fun invoke(drawable: StatefulShape) {
        // Both states copy this base shape, so they share the same corner radius.
        val rectangle = RoundedRectangle(9)
        // activated: translucent fill with a primary stroke
        drawable.setActivated(rectangle.copy {
            add(rectangle.copy { fill(Colors.withAlpha(Colors.aqua, 0.08f)) })
            stroke(Colors.actionPrimary, 2)
        })
        drawable.setDefault(rectangle.copy { stroke(Colors.neutral, 2) })
    }
}
