/*
 * Binds one fragment's focus property as a readable and writable reference: get reads focus from
 * the receiver, and set writes it after casting to View, so a null or non-View value throws.
 */
package com.quanelio.app.customersupport.ui.summermove

import android.view.View

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class SummerMoveAddNewAddressFragmentOnCreateViewClosure1x1x1(boundReceiver: Any) : MutablePropertyReference0Impl(
    boundReceiver,
    SummerMoveAddNewAddressFragment::class.java,
    "focus",
    "getFocus()Landroid/view/View;",
    0
) {
    override fun get(): Any {
        return (receiver as SummerMoveAddNewAddressFragment).focus
    }

    override fun set(value: Any?) {
        (receiver as SummerMoveAddNewAddressFragment).focus = value as View
    }
}
