/*
 * Lets the view builder read and assign the fragment's button field through get and set. Both the
 * receiver and the assigned value are cast, so null or the wrong type throws.
 */
package com.quanelio.app.customersupport.ui.summermove

import android.view.View
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class SummerMoveExistingAddressPickerFragmentOnCreateViewClosure1x1x1x1x4(receiver: Any?) :
        MutablePropertyReference0Impl(
            receiver,
            SummerMoveExistingAddressPickerFragment::class.java,
            "button",
            "getButton()Landroid/view/View;",
            0
        ) {

    override fun set(value: Any?) {
        (receiver as SummerMoveExistingAddressPickerFragment).button = value as View
    }

    override fun get(): Any? {
        return (receiver as SummerMoveExistingAddressPickerFragment).button
    }
}
