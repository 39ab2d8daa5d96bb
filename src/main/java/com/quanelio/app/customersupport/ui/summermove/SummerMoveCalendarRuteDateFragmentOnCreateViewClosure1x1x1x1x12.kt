/*
 * Mutable property reference bound to a calendar fragment's button field: get reads that field,
 * and set assigns it after casting the value to View, so a value of the wrong type throws
 * ClassCastException.
 */
package com.quanelio.app.customersupport.ui.summermove

import android.view.View
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class SummerMoveCalendarRuteDateFragmentOnCreateViewClosure1x1x1x1x12(fragment: Any?) :
    MutablePropertyReference0Impl(fragment, SummerMoveCalendarRuteDateFragment::class.java, "button", "getButton()Landroid/view/View;", 0) {
    override fun get(): Any? = (receiver as SummerMoveCalendarRuteDateFragment).button
    override fun set(value: Any?) {
        (receiver as SummerMoveCalendarRuteDateFragment).button = value as View
    }
}
