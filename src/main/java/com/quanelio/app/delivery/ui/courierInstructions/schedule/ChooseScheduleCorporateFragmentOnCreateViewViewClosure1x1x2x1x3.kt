package com.quanelio.app.delivery.ui.courierInstructions.schedule

import io.noties.adapt.Adapt
import kotlin.reflect.KProperty

internal class ChooseScheduleCorporateFragmentOnCreateViewViewClosure1x1x2x1x3(private val fragment: ChooseScheduleCorporateFragment) {

    operator fun getValue(thisRef: Any?, property: KProperty<*>): Adapt {
        return fragment.adapt
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, adapt: Adapt) {
        fragment.adapt = adapt
    }

}
