package com.quanelio.app.customersupport.ui.summermove

import kotlin.jvm.internal.FunctionReferenceImpl

internal class SummerMoveDeliveryOptionFragmentOnCreateViewClosure1x1x1x1x4(boundReceiver: Any?) :
    FunctionReferenceImpl(
        0,
        boundReceiver,
        SummerMoveDeliveryOptionFragment::class.java,
        "onNext",
        "onNext()V",
        0
    ), () -> Unit {
    override fun invoke() {
        (receiver as SummerMoveDeliveryOptionFragment).onNext()
    }
}
