/*
 * Adds a 1-by-1 view that takes focus as soon as it is created and hides the soft keyboard
 * whenever it gains focus.
 */
package com.quanelio.ui.adaptui

import android.view.View
import android.view.ViewGroup
import com.quanelio.core.utils.KeyboardUtil
import io.noties.adapt.ui.ViewElement
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.element.View
import io.noties.adapt.ui.layout

fun <LP : ViewGroup.LayoutParams> ViewFactory<LP>.Focus(): ViewElement<View, LP> =
    View().layout(1, 1).onView { view ->
        view.isFocusable = true
        // This is needed so that requestFocus also succeeds in touch mode.
        view.isFocusableInTouchMode = true

        view.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                KeyboardUtil.hide(view)
            }
        }
        view.requestFocus()
    }
