package com.quanelio.app.delivery.ui.main2

import com.quanelio.R
import com.quanelio.ui.assets.Colors
import io.noties.adapt.ui.shape.Rectangle

internal object ProcessStatesItemStateItemLineDrawableClosure1x1x1 : (Rectangle) -> Unit {
    override fun invoke(p1: Rectangle) {
        // The Int.MAX_VALUE height sets no practical cap. The width matches the 6-wide line view.
        p1.size(width = 6, height = Int.MAX_VALUE)
        p1.fill(Colors[R.color.grey_05])
    }
}
