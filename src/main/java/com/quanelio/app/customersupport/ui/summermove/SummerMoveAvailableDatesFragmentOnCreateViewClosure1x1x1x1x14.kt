/*
 * Exposes the fragment's button field as a mutable property reference. get returns the field, and
 * set casts the value to View and stores it, so any other value throws.
 */
package com.quanelio.app.customersupport.ui.summermove

import android.view.View
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class SummerMoveAvailableDatesFragmentOnCreateViewClosure1x1x1x1x14 (receiver: SummerMoveAvailableDatesFragment) : MutablePropertyReference0Impl(
    receiver,
    SummerMoveAvailableDatesFragment::class.java,
    "button",
    "getButton()Landroid/view/View;",
    0
) {
    private val fragment: SummerMoveAvailableDatesFragment = receiver

    override fun get(): Any? {
        return fragment.button
    }

    override fun set(value: Any?) {
        fragment.button = value as View
    }

}
