/*
 * Mutable property reference bound to a calendar fragment's viewAnimatorRute field: get returns
 * the current animator, and set casts the given value to ViewAnimator before storing it, so any
 * other type throws ClassCastException.
 */
package com.quanelio.app.customersupport.ui.summermove

import android.widget.ViewAnimator
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class SummerMoveCalendarRuteDateFragmentOnCreateViewClosure1x1x1x1x4(fragment: Any?) :
    MutablePropertyReference0Impl(fragment, SummerMoveCalendarRuteDateFragment::class.java, "viewAnimatorRute", "getViewAnimatorRute()Landroid/widget/ViewAnimator;", 0) {
    override fun get(): Any? = (receiver as SummerMoveCalendarRuteDateFragment).viewAnimatorRute
    override fun set(value: Any?) {
        (receiver as SummerMoveCalendarRuteDateFragment).viewAnimatorRute = value as ViewAnimator
    }
}
