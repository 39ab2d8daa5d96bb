/*
 * Outlines the given rounded rectangle with a 1-unit stroke in Colors.neutral and sets no fill.
 */
package com.quanelio.app.prime.ui

import com.quanelio.ui.assets.Colors
import io.noties.adapt.ui.shape.RoundedRectangle

internal object PrimeFragmentHeaderItemBodyClosure1x2 : (RoundedRectangle) -> Unit {
    override fun invoke(shape: RoundedRectangle) {
        shape.stroke(Colors.neutral, 1)
    }
}
