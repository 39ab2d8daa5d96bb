/*
 * Stateless singleton shape callback that appends a divider child to the Rectangle it receives, so
 * each call adds one more divider.
 */
package com.quanelio.app.prime.ui

import com.quanelio.ui.assets.Colors

import io.noties.adapt.ui.shape.Rectangle
import io.noties.adapt.ui.util.Gravity

internal object PrimeFragmentHeaderItemBottomDividerClosure : (Rectangle) -> Unit {
    override fun invoke(rect: Rectangle) {
        // 1px line pinned to the bottom edge
        rect.add(Rectangle {
            size(height = 1, gravity = Gravity.bottom)
            fill(Colors.neutral)
        })
    }
}
