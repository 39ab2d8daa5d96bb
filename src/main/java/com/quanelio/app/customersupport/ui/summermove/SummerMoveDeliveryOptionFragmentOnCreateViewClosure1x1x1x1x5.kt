/*
 * A writable property reference to the button field of the SummerMoveDeliveryOptionFragment passed
 * in, so whoever holds it can read or assign that field.
 */
package com.quanelio.app.customersupport.ui.summermove

import android.view.View
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class SummerMoveDeliveryOptionFragmentOnCreateViewClosure1x1x1x1x5(boundReceiver: Any?) :
    MutablePropertyReference0Impl(
        boundReceiver,
        SummerMoveDeliveryOptionFragment::class.java,
        "button",
        "getButton()Landroid/view/View;",
        0
    ) {
    override fun get(): Any? {
        return (receiver as SummerMoveDeliveryOptionFragment).button
    }

    /**
     * Casts value to View, so any other type throws ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as SummerMoveDeliveryOptionFragment).button = value as View
    }
}
