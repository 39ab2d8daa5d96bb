/*
 * Puts one vertical stack into the scroll and hands fragment and ref on unchanged to
 * SummerMoveDeliveryOptionStack, which adds the stack's children.
 */
package com.quanelio.app.customersupport.ui.summermove

import android.widget.FrameLayout
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.element.VStack

internal class SummerMoveDeliveryOptionScroll(
    private val ref: SummerMoveDeliveryOptionFragment,
    private val fragment: SummerMoveDeliveryOptionFragment,
) : (ViewFactory<out FrameLayout.LayoutParams>) -> Unit {

    override fun invoke(thisVScroll: ViewFactory<out FrameLayout.LayoutParams>) {
        // A scroll view may hold only one direct child, so every row goes into this single stack.
        thisVScroll.apply { VStack(children = SummerMoveDeliveryOptionStack(ref=ref, fragment = fragment)) }
    }
}
