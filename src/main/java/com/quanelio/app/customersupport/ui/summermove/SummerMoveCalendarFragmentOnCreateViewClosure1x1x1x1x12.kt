/*
 * Acts as a bound, writable reference to the fragment's button field. get reads the field and set
 * assigns the field, so set fails on a value that is not a View. A receiver of any other type
 * fails the cast.
 */
package com.quanelio.app.customersupport.ui.summermove

import android.view.View
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class SummerMoveCalendarFragmentOnCreateViewClosure1x1x1x1x12(boundReceiver: Any?) :
    MutablePropertyReference0Impl(
        boundReceiver,
        SummerMoveCalendarFragment::class.java,
        "button",
        "getButton()Landroid/view/View;",
        0
    ) {
    override fun get(): Any? = (receiver as SummerMoveCalendarFragment).button

    override fun set(value: Any?) {
        (receiver as SummerMoveCalendarFragment).button = value as View
    }
}
