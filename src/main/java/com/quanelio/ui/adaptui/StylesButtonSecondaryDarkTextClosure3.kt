/*
 * Gives a button a rounded rectangle with a neutral stroke for each state: enabled uses the shape
 * itself, while pressed and default use copies changed by two separate closures.
 */
package com.quanelio.ui.adaptui

import com.quanelio.ui.assets.Colors

import io.noties.adapt.ui.shape.RoundedRectangle
import io.noties.adapt.ui.shape.StatefulShape
import io.noties.adapt.ui.shape.copy

internal object StylesButtonSecondaryDarkTextClosure3 : (StatefulShape) -> Unit {
    override fun invoke(drawable: StatefulShape) {
        val shape = RoundedRectangle(9) {
            stroke(Colors.neutral, 2)
            padding(1)
        }
        // Copying gives each state its own shape, so the closure's changes stay off the shared
        // enabled shape.
        drawable.pressed = shape.copy(StylesButtonSecondaryDarkTextClosure3x1)
        drawable.enabled = shape
        drawable.default = shape.copy(StylesButtonSecondaryDarkTextClosure3x2)
    }
}
