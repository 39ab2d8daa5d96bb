/*
 * Adds a frame that dims when disabled. Its builder creates an EnableDisableFrameLayout with the
 * given alpha and attaches the children, and the element is registered with the parent before it
 * is returned.
 */
package com.quanelio.ui.adaptui

import android.view.ViewGroup
import android.widget.FrameLayout

import com.quanelio.ui.widget.EnableDisableFrameLayout

import io.noties.adapt.ui.ViewElement
import io.noties.adapt.ui.ViewFactory

inline fun <LP : ViewGroup.LayoutParams> ViewFactory<out LP>.EnabledDisabledFrame(
    disabledAlpha: Float = 0.6f,
    noinline children: ViewFactory<out FrameLayout.LayoutParams>.() -> Unit
): ViewElement<EnableDisableFrameLayout, LP> {
    val element = ViewElement<EnableDisableFrameLayout, LP> { context ->
        val container = EnableDisableFrameLayout(context)
        container.disabledAlpha = disabledAlpha
        ViewFactory.addChildrenGeneric(container, children)
        container
    }
    // Adding the element to the parent factory places it in the layout, and returning it lets
    // callers chain more modifiers.
    add(element)
    return element
}
