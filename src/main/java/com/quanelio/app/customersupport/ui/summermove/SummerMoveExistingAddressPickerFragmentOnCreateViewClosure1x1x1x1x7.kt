package com.quanelio.app.customersupport.ui.summermove

import kotlin.jvm.internal.FunctionReferenceImpl

internal class SummerMoveExistingAddressPickerFragmentOnCreateViewClosure1x1x1x1x7(receiver: Any?) : FunctionReferenceImpl(
    0,
    receiver,
    SummerMoveExistingAddressPickerFragment::class.java,
    "onAddNewAddress",
    "onAddNewAddress()V",
    0
), Function0<Unit> {

    override fun invoke() {
        (receiver as SummerMoveExistingAddressPickerFragment).onAddNewAddress()
    }
}
