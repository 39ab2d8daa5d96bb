/*
 * Binds one fragment's numberInput property as a readable and writable reference. The receiver
 * must be a SummerMoveAddNewAddressFragment or both calls fail their cast, and set casts the value
 * to InputView, so null or another type throws.
 */
package com.quanelio.app.customersupport.ui.summermove

import com.quanelio.ui.widget.InputView

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class SummerMoveAddNewAddressFragmentOnCreateViewClosure1x1x2x1x1x1x4(boundReceiver: Any) : MutablePropertyReference0Impl(
    boundReceiver,
    SummerMoveAddNewAddressFragment::class.java,
    "numberInput",
    "getNumberInput()Lcom/quanelio/ui/widget/InputView;",
    0
) {
    override fun get(): Any {
        return (receiver as SummerMoveAddNewAddressFragment).numberInput
    }

    override fun set(value: Any?) {
        (receiver as SummerMoveAddNewAddressFragment).numberInput = value as InputView
    }
}
