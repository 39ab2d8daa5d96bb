package com.quanelio.app.delivery.ui.courierInstructions.schedule

import android.view.View
import kotlin.reflect.KProperty

internal class ChooseScheduleCorporateFragmentOnCreateViewViewClosure1x1x2x1x4(private val fragment: ChooseScheduleCorporateFragment) {

    operator fun getValue(thisRef: Any?, property: KProperty<*>): View {
        return fragment.morningTitleView
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, view: View) {
        fragment.morningTitleView = view
    }

}
