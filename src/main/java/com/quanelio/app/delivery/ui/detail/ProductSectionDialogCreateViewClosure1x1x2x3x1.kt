/*
 * Scroll listener that ignores the view and the x and y values. On every scroll event it passes
 * the captured scroll element, divider and fade-out element to processScroll, so their state
 * follows the current scroll.
 */
package com.quanelio.app.delivery.ui.detail

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import io.noties.adapt.ui.ViewElement

internal class ProductSectionDialogCreateViewClosure1x1x2x3x1(
    private val element: ViewElement<ScrollView, FrameLayout.LayoutParams>,
    private val divider: ViewElement<View, LinearLayout.LayoutParams>,
    private val fadeOut: ViewElement<View, FrameLayout.LayoutParams>
) : (ScrollView, Int, Int) -> Unit {

    override fun invoke(scroll: ScrollView, x: Int, y: Int) {
        processScroll(element, divider, fadeOut)
    }
}
