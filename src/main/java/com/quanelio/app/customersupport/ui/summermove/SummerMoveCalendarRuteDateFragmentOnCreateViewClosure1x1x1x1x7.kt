/*
 * Mutable property reference bound to a calendar fragment's selectionErrorView field: get reads
 * the field, and set casts the value to TextView before assigning it, so a value of any other type
 * throws ClassCastException.
 */
package com.quanelio.app.customersupport.ui.summermove

import android.widget.TextView
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class SummerMoveCalendarRuteDateFragmentOnCreateViewClosure1x1x1x1x7(fragment: Any?) :
    MutablePropertyReference0Impl(fragment, SummerMoveCalendarRuteDateFragment::class.java, "selectionErrorView", "getSelectionErrorView()Landroid/widget/TextView;", 0) {
    override fun get(): Any? = (receiver as SummerMoveCalendarRuteDateFragment).selectionErrorView
    override fun set(value: Any?) {
        (receiver as SummerMoveCalendarRuteDateFragment).selectionErrorView = value as TextView
    }
}
