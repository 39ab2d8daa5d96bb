/*
 * Binds one fragment's streetInputContainer property as a readable and writable reference. The
 * receiver must be a SummerMoveAddNewAddressFragment or both calls fail their cast, and set casts
 * the value to View, so null or another type throws.
 */
package com.quanelio.app.customersupport.ui.summermove

import android.view.View

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class SummerMoveAddNewAddressFragmentOnCreateViewClosure1x1x2x1x1x1x3(boundReceiver: Any) : MutablePropertyReference0Impl(
    boundReceiver,
    SummerMoveAddNewAddressFragment::class.java,
    "streetInputContainer",
    "getStreetInputContainer()Landroid/view/View;",
    0
) {
    override fun get(): Any {
        return (receiver as SummerMoveAddNewAddressFragment).streetInputContainer
    }

    override fun set(value: Any?) {
        (receiver as SummerMoveAddNewAddressFragment).streetInputContainer = value as View
    }
}
