package com.quanelio.app.customersupport.ui.summermove

import kotlin.jvm.internal.FunctionReferenceImpl

internal class SummerMoveCalendarRuteDateFragmentOnCreateViewClosure1x1x1x1x11(fragment: Any?) :
    FunctionReferenceImpl(0, fragment, SummerMoveCalendarRuteDateFragment::class.java, "onNext", "onNext()V", 0),
    Function0<Unit> {
    override fun invoke() {
        (receiver as SummerMoveCalendarRuteDateFragment).onNext()
    }
}
