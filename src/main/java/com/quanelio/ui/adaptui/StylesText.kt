/*
 * Adds text style extensions for Label elements. Each one sets text size and font style, plus
 * color, gravity or padding, and returns the same element so calls can keep chaining.
 */
package com.quanelio.ui.adaptui

import android.view.ViewGroup

import com.quanelio.ui.assets.Colors
import com.quanelio.ui.font.FontStyle
import com.quanelio.ui.widget.Label

import io.noties.adapt.ui.ViewElement
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textGravity
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.util.Gravity

/**
 * Only this style also adds padding, 24 on every side.
 */
fun <V : Label, LP : ViewGroup.LayoutParams> ViewElement<V, LP>.styleSummerMoveTitle(): ViewElement<V, LP> = this
    .textColor(Colors.ocean)
    .textFontStyle(FontStyle.MEDIUM)
    .textSize(20)
    .textGravity(Gravity.center)
    .padding(24)

/**
 * Sets no text color, so the color stays whatever was set before or after this call.
 */
fun <V : Label, LP : ViewGroup.LayoutParams> ViewElement<V, LP>.textStyleButton(): ViewElement<V, LP> = this
    .textSize(16)
    .textGravity(Gravity.center)
    .textFontStyle(FontStyle.SEMI_BOLD)

/**
 * Sets no gravity, so the header keeps the label's own text alignment.
 */
fun <V : Label, LP : ViewGroup.LayoutParams> ViewElement<V, LP>.textStyleListSectionHeader(): ViewElement<V, LP> = this
    .textSize(14)
    .textColor(Colors.grey_60)
    .textFontStyle(FontStyle.MEDIUM)
