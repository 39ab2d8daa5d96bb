/*
 * Adds a vertical stack for frame-layout parents: a LinearLayout from the VStack factory, set
 * vertical with the given gravity, whose children get frame layout params.
 */
package com.quanelio.ui.adaptui

import android.widget.FrameLayout
import android.widget.LinearLayout

import io.noties.adapt.ui.ViewElement
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.element.ElementGroup
import io.noties.adapt.ui.element.ElementViewFactory
import io.noties.adapt.ui.util.Gravity

inline fun <LP : FrameLayout.LayoutParams> ViewFactory<out LP>.VStackFrameLayout(
    gravity: Gravity = Gravity.center.top,
    noinline children: ViewFactory<out FrameLayout.LayoutParams>.() -> Unit
): ViewElement<LinearLayout, LP> = ElementGroup(ElementViewFactory.VStack,
        { view ->
            view.orientation = LinearLayout.VERTICAL
            // By default this is top and horizontally centered.
            view.gravity = gravity.value
        }, children)
