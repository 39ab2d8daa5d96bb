/*
 * Binds one fragment's button property as a readable and writable reference. The receiver must be
 * that fragment type, and set casts the value to View, so null or another type throws.
 */
package com.quanelio.app.customersupport.ui.summermove

import android.view.View

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class SummerMoveAddNewAddressFragmentOnCreateViewClosure1x1x2x1x1x1x8(boundReceiver: Any) : MutablePropertyReference0Impl(
    boundReceiver,
    SummerMoveAddNewAddressFragment::class.java,
    "button",
    "getButton()Landroid/view/View;",
    0
) {
    override fun get(): Any { return (receiver as SummerMoveAddNewAddressFragment).button }

    override fun set(value: Any?) { (receiver as SummerMoveAddNewAddressFragment).button = value as View }
}
