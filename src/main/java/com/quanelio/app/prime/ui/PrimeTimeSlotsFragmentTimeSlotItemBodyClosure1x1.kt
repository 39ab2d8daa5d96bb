/*
 * Sets a color state list to Colors.lake when the view is activated and Colors.aqua otherwise.
 */
package com.quanelio.app.prime.ui

import com.quanelio.ui.assets.Colors
import io.noties.adapt.ui.util.ColorStateListBuilder

internal object PrimeTimeSlotsFragmentTimeSlotItemBodyClosure1x1 : (ColorStateListBuilder) -> Unit {
    override fun invoke(builder: ColorStateListBuilder) {
        builder.setActivated(Colors.lake)
        builder.setDefault(Colors.aqua)
    }
}
