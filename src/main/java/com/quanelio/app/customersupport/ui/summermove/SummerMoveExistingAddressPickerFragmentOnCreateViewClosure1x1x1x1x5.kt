package com.quanelio.app.customersupport.ui.summermove

import com.quanelio.ui.assets.Colors
import io.noties.adapt.ui.util.ColorStateListBuilder

internal object SummerMoveExistingAddressPickerFragmentOnCreateViewClosure1x1x1x1x5 : (ColorStateListBuilder) -> Unit {
    override fun invoke(builder: ColorStateListBuilder) {
        builder.setPressed(with(Colors) { Colors.aqua.withAlpha(0.7f) })
        builder.setDefault(Colors.aqua)
    }
}
