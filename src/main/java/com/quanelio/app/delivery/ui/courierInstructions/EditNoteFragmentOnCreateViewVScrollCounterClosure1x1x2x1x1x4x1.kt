/*
 * Fills the counter's colour state list with the error colour for the activated state and ash as
 * the default.
 */
package com.quanelio.app.delivery.ui.courierInstructions

import com.quanelio.ui.assets.Colors
import io.noties.adapt.ui.util.ColorStateListBuilder

internal object EditNoteFragmentOnCreateViewVScrollCounterClosure1x1x2x1x1x4x1 : (ColorStateListBuilder) -> Unit {

    override fun invoke(builder: ColorStateListBuilder) {
        // The activated state selects the error colour, and every other state uses the default.
        builder.activated = Colors.error
        builder.default = Colors.ash
    }
}
