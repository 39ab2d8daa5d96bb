/*
 * Builds a vertically centered horizontal row with three parts: a 70 by 20 view backed by a new
 * CoffeeProductIntensityDrawable, a 1 by 14 divider with side margins, and a 60 by 20 view backed
 * by a new CoffeeVolumeDrawable. Each call creates fresh drawables and stores them, along with the
 * row itself, into the given holder. This lets the holder's bind update the drawables and hide the
 * whole row later.
 */
package com.quanelio.app.delivery.ui.detail.adapt

import android.widget.LinearLayout
import android.view.ViewGroup
import com.quanelio.R
import com.quanelio.app.coffeex.ui.CoffeeProductIntensityDrawable
import com.quanelio.ui.assets.Colors
import io.noties.adapt.ui.ViewElement
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.background
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.linearLayoutGravity
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.element.HStack
import io.noties.adapt.ui.element.View
import io.noties.adapt.ui.util.Gravity

fun <LP: ViewGroup.LayoutParams> ViewFactory<out LP>.CoffeeVolumeIntensity(holder: CoffeeVolumeIntensityHolder): ViewElement<LinearLayout, LP> =
    HStack {

        View()
            .layout(70, 20)
            .also {
                val value = CoffeeProductIntensityDrawable()
                holder.intensityDrawable = value
                it.background(value)
            }
            .linearLayoutGravity(Gravity.center.vertical)

        // divider
        View()
            .background(Colors[R.color.divider_color])
            .layout(width = 1, height = 14)
            .layoutMargin(leading = 8, trailing = 6)
            .linearLayoutGravity(Gravity.center.vertical)

        // The 60 by 20 size matches the intrinsicWidth and intrinsicHeight constants of
        // CoffeeVolumeDrawable.
        View()
            .layout(60, 20)
            .also {
                val value = CoffeeVolumeDrawable()
                holder.volumeDrawable = value
                it.background(value)
            }
            .linearLayoutGravity(Gravity.center.vertical)

    }.referenceView(holder::volumeIntensityContainer)
