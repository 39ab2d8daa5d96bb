/*
 * Builds state-list drawables from adapt UI shapes. One shows a shape with reduced alpha while
 * pressed. The other switches between tinted check and empty-circle icons when activated.
 */
package com.quanelio.ui.adaptui

import android.graphics.drawable.Drawable
import com.quanelio.App
import com.quanelio.R
import com.quanelio.ui.assets.Colors
import io.noties.adapt.ui.shape.Asset
import io.noties.adapt.ui.shape.Shape
import io.noties.adapt.ui.shape.StatefulShape
import io.noties.adapt.ui.shape.copy

fun <Draw : Shape> Draw.statefulPressedAlpha(
        alpha: Float = .7F
): Drawable = StatefulShape.drawable {
    // The pressed state uses a copy so the alpha change leaves the default shape untouched.
    setPressed(this@statefulPressedAlpha.copy {
        alpha(alpha)
    })
    setDefault(this@statefulPressedAlpha)
}

fun StatefulShape.Companion.roundCheck(tint: Int = Colors.aqua): Drawable =
        drawable {
            val context = App.shared()

            setActivated(Asset(
                    context.getDrawable(R.drawable.ic_check_circle_24dp_white)!!
                            .mutate().apply {
                                setTint(tint)
                            }
            ))
            setDefault(Asset(
                    context.getDrawable(R.drawable.ic_radio_button_unchecked_24dp_white)!!
                            .mutate().apply {
                                setTint(tint)
                            }
            ))

        }
