/*
 * Builds a two-state color list for a control. It uses aqua by default and aqua at 0.7 alpha while
 * pressed, both from the shared Colors palette.
 */
package com.quanelio.app.customersupport.ui.summermove

import com.quanelio.ui.assets.Colors
import io.noties.adapt.ui.util.ColorStateListBuilder

internal object SummerMoveExistingAddressPickerFragmentOnCreateViewClosure1x1x1x1x5 : (ColorStateListBuilder) -> Unit {
    override fun invoke(builder: ColorStateListBuilder) {
        builder.setPressed(Colors.withAlpha(Colors.aqua, 0.7f))
        builder.setDefault(Colors.aqua)
    }
}
