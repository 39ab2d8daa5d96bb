/*
 * Adapt UI element for the AmountView widget, given aqua and concrete colors, a neutral-outlined
 * rounded background and padding.
 */
package com.quanelio.ui.adaptui

import android.view.ViewGroup
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.widget.AmountView
import io.noties.adapt.ui.background
import io.noties.adapt.ui.element.Element
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.shape.RoundedRectangle

/**
 * Generic over LP, so any ViewFactory can add it, whatever its parent's layout params.
 */
internal fun <LP : ViewGroup.LayoutParams>
        ViewFactory<LP>.AmountView() =
    Element { ctx ->
        AmountView(ctx)
            .also { it.setColors(Colors.aqua, Colors.concrete) }
    }
        .background(
            RoundedRectangle(9) {
                stroke(Colors.neutral)
                padding(1)
            }
        )
        .padding(8, 16)
