/*
 * Adds an indeterminate ProgressBar to a layout builder and provides a tint helper that colors the
 * drawable matching the bar's mode.
 */
package com.quanelio.ui.adaptui

import android.content.res.ColorStateList
import android.view.ViewGroup
import android.widget.ProgressBar
import io.noties.adapt.ui.ViewElement
import io.noties.adapt.ui.ViewFactory

fun <LP : ViewGroup.LayoutParams> ViewFactory<out LP>.ProgressIndicator(): ViewElement<ProgressBar, LP> {
    return ViewElement<ProgressBar, LP>(::ProgressBar).also { add(it) }
        .onView { it.isIndeterminate = true }
}

fun <V : ProgressBar, LP : ViewGroup.LayoutParams> ViewElement<V, LP>.progressTint(color: Int): ViewElement<V, LP> {
    return onView {
        // The mode is read when the onView block runs, so a bar switched to determinate later
        // keeps the old tint target.
        if (it.isIndeterminate) {
            it.indeterminateTintList = ColorStateList.valueOf(color)
        } else {
            it.progressTintList = ColorStateList.valueOf(color)
        }
    }
}
