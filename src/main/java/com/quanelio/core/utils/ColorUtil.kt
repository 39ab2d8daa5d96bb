/*
 * Colour helpers working on ARGB ints: hex parsing and formatting, HSV-based tints and a weighted
 * brightness test.
 */
package com.quanelio.core.utils

import android.graphics.Color
import androidx.annotation.ColorInt
import com.quanelio.ui.assets.Colors
import java.util.Locale

fun hex(hex: String) = Color.parseColor(hex)

@ColorInt
fun @receiver:ColorInt Int.toHexString(): String =
    String.format(Locale.ROOT, "#%08X", this)

@ColorInt
fun @receiver:ColorInt Int.lightBackground(): Int {
    val hsv = FloatArray(size = 3)
    Color.colorToHSV(this, hsv)
    // Hue is kept while saturation is forced to 0.1 and value to 1, giving a pale tint of the same
    // hue.
    hsv[1] = 0.1f
    hsv[2] = 1f
    return Color.HSVToColor(hsv)
}

@get:ColorInt
val String.lighterColor: Int
    get() = when (this) {
        "#348F5F" -> Colors.green_20
        "#C73620" -> Colors.red_error_light
        "#A8B4C8" -> Colors.grey_05
        else -> hex(this).makeColorLighter()
    }

@ColorInt
fun @receiver:ColorInt Int.makeColorLighter(): Int {
    val hsv = FloatArray(size = 3)
    Color.colorToHSV(this, hsv)
    hsv[2] = 2.364f
    return Color.HSVToColor(hsv)
}

fun @receiver:ColorInt Int.isLightColor(): Boolean {
    // Channels are weighted 0.299, 0.587 and 0.114, then scaled to 0..1. For example, pure green
    // scores about 0.587 and counts as light, while pure blue scores about 0.114 and does not.
    val lightness = (
            0.299f * Color.red(this) +
                    0.587f * Color.green(this) +
                    0.114f * Color.blue(this)
            ) / 255f

    return lightness > 0.5f
}
