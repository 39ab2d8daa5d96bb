/*
 * Builds a two-state icon from one drawable resource. The enabled state shows it tinted aqua at
 * full opacity, and every other state shows the same tint at 25% opacity.
 */
package com.quanelio.app.customersupport.ui.summermove

import com.quanelio.ui.adaptui.drawable
import com.quanelio.ui.assets.Colors

import io.noties.adapt.ui.shape.Asset
import io.noties.adapt.ui.shape.Shape
import io.noties.adapt.ui.shape.StatefulShape

internal class SummerMoveCalendarMonthItemIconClosure(private val resId: Int) : (StatefulShape) -> Unit {

    override fun invoke(statefulShape: StatefulShape) {

        statefulShape.setEnabled(createShape(resId))
        // Calls `createShape` a second time so the alpha change affects only the default state's
        // shape.
        statefulShape.setDefault(createShape(resId).apply {
            alpha(0.25f)
        })
    }

    private fun createShape(resId: Int): Shape {
        return drawable(resId, true)
            .apply { setTint(Colors.aqua) }
            .let { Asset(it) }
    }
}
