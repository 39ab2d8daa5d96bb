/*
 * Builds a two-state icon from one drawable: enabled shows the aqua-tinted icon, and any other
 * state shows that icon at 25% opacity.
 */
package com.quanelio.app.customersupport.ui.summermove

import androidx.annotation.DrawableRes
import com.quanelio.ui.adaptui.drawable
import com.quanelio.ui.assets.Colors
import io.noties.adapt.ui.shape.Asset
import io.noties.adapt.ui.shape.Shape
import io.noties.adapt.ui.shape.StatefulShape

internal class SummerMoveCalendarAvailableDatesMonthItemIconClosure(@DrawableRes private val resId: Int) : (StatefulShape) -> Unit {

    override fun invoke(shape: StatefulShape) {
        shape.setEnabled(tintedShape(resId))
        // This comes from its own tintedShape call rather than reusing the enabled shape, so the
        // alpha is set on a separate Asset.
        val disabled = tintedShape(resId)
        disabled.alpha(0.25f)
        shape.setDefault(disabled)
    }

    private fun tintedShape(@DrawableRes resId: Int): Shape {
        val icon = drawable(resId, true)
        icon.setTint(Colors.aqua)
        return Asset(icon)
    }
}
