/*
 * Acts as a bound, writable reference to the fragment's viewAnimator field, which the calendar
 * callbacks use to step between month pages. get reads the field and set assigns it, and a value
 * that is not a ViewAnimator fails the cast.
 */
package com.quanelio.app.customersupport.ui.summermove

import android.widget.ViewAnimator
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class SummerMoveCalendarFragmentOnCreateViewClosure1x1x1x1x4(boundReceiver: Any?) :
    MutablePropertyReference0Impl(
        boundReceiver,
        SummerMoveCalendarFragment::class.java,
        "viewAnimator",
        "getViewAnimator()Landroid/widget/ViewAnimator;",
        0
    ) {
    override fun get(): Any? = (receiver as SummerMoveCalendarFragment).viewAnimator

    override fun set(value: Any?) {
        (receiver as SummerMoveCalendarFragment).viewAnimator = value as ViewAnimator
    }
}
