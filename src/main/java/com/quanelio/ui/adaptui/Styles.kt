/*
 * Extension functions that style adapt-ui view elements: three button looks for Label elements, a
 * padded card background for ViewGroup elements and a circular background for ImageView elements.
 * Each button starts from textStyleButton, then sets a state-dependent text color, padding 16, a
 * stateful rounded background and the click handler. Backgrounds derive their state variants by
 * copying one base shape and changing its alpha or fill, so an edit to the base carries into every
 * copy. Some shapes are configured through named closure objects instead of inline lambdas.
 */
package com.quanelio.ui.adaptui

import android.view.ViewGroup
import android.widget.ImageView
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.widget.Label
import io.noties.adapt.ui.ViewElement
import io.noties.adapt.ui.background
import io.noties.adapt.ui.clipToOutline
import io.noties.adapt.ui.foregroundDefaultSelectable
import io.noties.adapt.ui.onClick
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.shape.Circle
import io.noties.adapt.ui.shape.RoundedRectangle
import io.noties.adapt.ui.shape.StatefulShape
import io.noties.adapt.ui.shape.copy
import io.noties.adapt.ui.util.ColorStateListBuilder

fun <V : Label, LP : ViewGroup.LayoutParams> ViewElement<V, LP>.buttonPrimary(
    onClick: () -> Unit = {},
): ViewElement<V, LP> {
    return textStyleButton()
        .textColor(ColorStateListBuilder.create {
            enabled = Colors.white
            default = Colors.concrete
        })
        .padding(16)
        .background(StatefulShape.drawable {
            // One base shape backs every state: pressed is the same aqua fill at 0.45 alpha, and
            // default swaps the fill to neutral.
            val shape = RoundedRectangle(9) { fill(Colors.aqua) }
            pressed = shape.copy { alpha(0.45f) }
            enabled = shape
            default = shape.copy { fill(Colors.neutral) }
        })
        .onClick(onClick)
}

fun <V : Label, LP : ViewGroup.LayoutParams> ViewElement<V, LP>.buttonSecondary(onClick: () -> Unit = {}): ViewElement<V, LP> {
    return textStyleButton()
        .textColor(ColorStateListBuilder.create {
            // Text color follows the background: pressed is aqua at 0.45 alpha, matching the
            // pressed shape copy.
            pressed = Colors.withAlpha(Colors.aqua, 0.45f)
            enabled = Colors.aqua
            default = Colors.ash
        })
        .padding(16)
        .background(StatefulShape.drawable {
            // The base is outline-only, a neutral stroke of 2 with padding 1 and no fill; only the
            // default copy adds an ivory fill.
            val shape = RoundedRectangle(9) {  stroke(Colors.neutral, 2); padding(1)}
            pressed = shape.copy { alpha(0.45f) }
            enabled = shape
            default = shape.copy { fill(Colors.ivory) }
        })
        .onClick(onClick)
}

fun <V : Label, LP : ViewGroup.LayoutParams> ViewElement<V, LP>.buttonSecondaryDarkText(onClick: () -> Unit = {}): ViewElement<V, LP> {
    return textStyleButton()
        .textColor(ColorStateListBuilder.create {
            pressed = Colors.withAlpha(Colors.black, 0.45f)
            enabled = Colors.black
            default = Colors.ash
        })
        .padding(16)
        .background(StatefulShape.drawable(StylesButtonSecondaryDarkTextClosure3))
        .onClick(onClick)
}

fun <V : ViewGroup, LP : ViewGroup.LayoutParams> ViewElement<V, LP>.styleSummerMoveSelectableCard(): ViewElement<V, LP> {
    return this.padding(32,24).background(StatefulShape.drawable(StylesStyleSummerMoveSelectableCardClosure))
}

fun <V : ImageView, LP : ViewGroup.LayoutParams> ViewElement<V, LP>.styleSimpleCircleButton(
    hexColor: String = "#DAF2FA",
    padding: Int = 12
): ViewElement<V, LP> {
    return this
        .background(StatefulShape.drawable {
            // Enabled and focused share this shape, built from hexColor and padding, while default
            // is a copy changed by StylesStyleSimpleCircleButtonClosure1x1.
            val shape = Circle(StylesStyleSimpleCircleButtonBaseClosure1x1(hexColor, padding))
            enabled = shape
            focused = shape
            default = shape.copy(StylesStyleSimpleCircleButtonClosure1x1)
        })
        .foregroundDefaultSelectable()
        .clipToOutline()
}
