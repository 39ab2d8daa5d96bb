/*
 * Styles a selectable card from one white rounded rectangle with 16 by 8 padding, copied for each
 * state: a blue stroke and light fill when enabled and activated, a green stroke when only
 * activated, an unchanged copy when enabled, and a silver fill by default.
 */
package com.quanelio.ui.adaptui

import com.quanelio.core.utils.hex
import com.quanelio.ui.assets.Colors

import io.noties.adapt.ui.shape.RoundedRectangle
import io.noties.adapt.ui.shape.StatefulShape
import io.noties.adapt.ui.shape.copy

internal object StylesStyleSummerMoveSelectableCardClosure : (StatefulShape) -> Unit {
    override fun invoke(drawable: StatefulShape) {
        val base = RoundedRectangle(8) {
            padding(16, 8)
            fill(Colors.white)
        }
        // enabled and activated at the same time
        drawable.set(intArrayOf(android.R.attr.state_enabled, android.R.attr.state_activated), base.copy {
            stroke(hex("#57D1FC"))
            fill(hex("#F5FCFF"))
        })
        drawable.enabled = base.copy()
        drawable.activated = base.copy {
            stroke(hex("#8AD4AD"))
        }
        drawable.default = base.copy {
            fill(Colors.silver)
        }
    }
}
