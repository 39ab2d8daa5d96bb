package com.quanelio.core.extension

import android.content.res.Resources
import kotlin.math.roundToInt

/**
 * Converts this dp value to pixels using the density of the device.
 * @return rounded float pixel value to valid int
 */
inline val Int.dip: Int
    get() = (Resources.getSystem().displayMetrics.density * this).toRoundInt()

/**
 * Converts this pixel value to dp using the density of the device.
 * @receiver value in pixels
 * @return rounded float dp value to valid int
 */
inline val Int.fromPxToDip: Int
    get() = (this / Resources.getSystem().displayMetrics.density).roundToInt()
