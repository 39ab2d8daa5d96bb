/*
 * Binds one fragment's streetInput property as a readable and writable reference. The receiver
 * must be a SummerMoveAddNewAddressFragment or both calls fail their cast, and set casts the value
 * to InputView, so null or another type throws.
 */
package com.quanelio.app.customersupport.ui.summermove

import com.quanelio.ui.widget.InputView

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class SummerMoveAddNewAddressFragmentOnCreateViewClosure1x1x2x1x1x1x1(boundReceiver: Any) : MutablePropertyReference0Impl(
    boundReceiver,
    SummerMoveAddNewAddressFragment::class.java,
    "streetInput",
    "getStreetInput()Lcom/quanelio/ui/widget/InputView;",
    0
) {
    override fun get(): Any {
        return (receiver as SummerMoveAddNewAddressFragment).streetInput
    }

    override fun set(value: Any?) {
        (receiver as SummerMoveAddNewAddressFragment).streetInput = value as InputView
    }
}
