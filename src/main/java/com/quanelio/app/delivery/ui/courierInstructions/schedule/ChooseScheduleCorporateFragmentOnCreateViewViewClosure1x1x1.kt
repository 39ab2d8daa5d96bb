package com.quanelio.app.delivery.ui.courierInstructions.schedule

import com.quanelio.ui.progress.AppBarProgressView
import kotlin.reflect.KProperty

internal class ChooseScheduleCorporateFragmentOnCreateViewViewClosure1x1x1(private val fragment: ChooseScheduleCorporateFragment) {

    operator fun getValue(thisRef: Any?, property: KProperty<*>): AppBarProgressView {
        return fragment.progressView
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, appBarProgressView: AppBarProgressView) {
        fragment.progressView = appBarProgressView
    }

}
