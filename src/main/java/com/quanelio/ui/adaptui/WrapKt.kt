/*
 * Adds a WrapLayout, made by its constructor reference, to the current factory and returns it for
 * chaining; no children are passed here.
 */
package com.quanelio.ui.adaptui

import android.view.ViewGroup

import com.quanelio.ui.widget.WrapLayout

import io.noties.adapt.ui.ViewElement
import io.noties.adapt.ui.ViewFactory

inline fun <LP : ViewGroup.LayoutParams> ViewFactory<out LP>.Wrap(): ViewElement<WrapLayout, LP> {
    val element = ViewElement<WrapLayout, LP>(::WrapLayout)
    add(element)
    return element
}
