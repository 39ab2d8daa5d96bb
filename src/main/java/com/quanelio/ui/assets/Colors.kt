/*
 * Resolves named color resources to packed ARGB ints through the application context, giving UI
 * code one place to read the palette. Every named property is a getter that calls the get
 * operator, so nothing is cached and each read goes back to the resources. withAlpha replaces a
 * color's alpha, scaling a 0..1 factor to the 0..255 channel range before handing it to
 * ColorUtils.
 */
package com.quanelio.ui.assets

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import com.quanelio.App
import com.quanelio.R
import com.quanelio.core.extension.toRoundInt
import com.quanelio.ui.utils.ColorUtils

object Colors {

    /**
     * Context.getColor resolves against the application context's theme and current configuration,
     * so a color that differs per night mode or locale follows whatever configuration that context
     * holds at the moment of the call.
     */
    operator fun get(@ColorRes id: Int): Int = App.shared().getColor(id)

    val aqua get() = get(R.color.aqua)
    val aqua05 get() = get(R.color.aqua_05)
    val lake get() = get(R.color.lake)
    val ocean get() = get(R.color.ocean)
    val concrete get() = get(R.color.concrete)
    val backgroundFr get() = get(R.color.background_fr)
    val ash get() = get(R.color.ash)
    val silver get() = get(R.color.silver)
    val ivory get() = get(R.color.ivory)
    val error get() = get(R.color.error)
    val success get() = get(R.color.success)
    val neutral get() = get(R.color.neutral)
    val roseRed get() = get(R.color.rose_red)
    val oceanBackground get() = get(R.color.ocean_background)
    val actionPrimary get() = get(R.color.action_primary)


    val cream get() = get(R.color.cream)
    val white get() = get(R.color.white)
    val black get() = get(R.color.black)
    val light_grayish_orange get() = get(R.color.light_grayish_orange)
    val very_light_gray get() = get(R.color.very_light_gray)
    val listBackground get() = get(R.color.list_background)
    val matte_gunmetal get() = get(R.color.matte_gunmetal)
    val grey_90 get() = get(R.color.grey_90)
    val grey_80 get() = get(R.color.grey_80)
    val grey_30 get() = get(R.color.grey_30)
    val grey_40 get() = get(R.color.grey_40)
    val grey_05 get() = get(R.color.grey_05)
    val grey_20 get() = get(R.color.grey_20)
    val grey_60 get() = get(R.color.grey_60)
    val green_60 get() = get(R.color.green_60)
    val green_20 get() = get(R.color.green_20)
    val weak get() = get(R.color.weak)
    val red_error get() = get(R.color.red_error)

    val red_error_light get() = get(R.color.red_error_light)

    val notification_urgent get() = get(R.color.notification_urgent)
    val urgent_50 get() = get(R.color.urgent_50)
    val title_urgent get() = get(R.color.title_urgent)

    /**
     * The property name does not match the resource name; this reads warning_icon_color.
     */
    val warning get() = get(R.color.warning_icon_color)

    val coffee_100 get() = get(R.color.coffee_100)

    // alpha is a factor in 0..1, scaled to the 0..255 channel range
    fun withAlpha(@ColorInt color: Int, alpha: Float): Int =
            ColorUtils.applyAlpha(color, (alpha * 255).toRoundInt())
}
