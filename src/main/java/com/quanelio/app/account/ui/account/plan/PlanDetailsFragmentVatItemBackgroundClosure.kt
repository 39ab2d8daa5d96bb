/*
 * Adds two child rectangles to the given rectangle, one after the other.
 */
package com.quanelio.app.account.ui.account.plan

import com.quanelio.R
import com.quanelio.ui.assets.Colors
import io.noties.adapt.ui.shape.Rectangle

// A 1px white line on top, list background below it
internal object PlanDetailsFragmentVatItemBackgroundClosure : (Rectangle) -> Unit {
    override fun invoke(rectangle: Rectangle) {
        rectangle.add(Rectangle {
            fill(Colors.get(R.color.white))
            size(height = 1)
        })
        rectangle.add(Rectangle {
            fill(Colors.get(R.color.list_background))
            // Top padding of 1 starts this fill below the first layer's line, which has a height
            // of 1, so the line stays visible.
            padding(top = 1)
        })
    }
}
