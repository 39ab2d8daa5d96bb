/*
 * Mutable property reference bound to a calendar fragment's selectionView field: get reads it, and
 * set casts the value to TextView before assigning it, so a value of another type throws
 * ClassCastException.
 */
package com.quanelio.app.customersupport.ui.summermove

import android.widget.TextView
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class SummerMoveCalendarRuteDateFragmentOnCreateViewClosure1x1x1x1x6(fragment: Any?) :
    MutablePropertyReference0Impl(fragment, SummerMoveCalendarRuteDateFragment::class.java, "selectionView", "getSelectionView()Landroid/widget/TextView;", 0) {
    override fun get(): Any? = (receiver as SummerMoveCalendarRuteDateFragment).selectionView
    override fun set(value: Any?) {
        (receiver as SummerMoveCalendarRuteDateFragment).selectionView = value as TextView
    }
}
