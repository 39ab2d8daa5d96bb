/*
 * A mutable property reference to the fragment's viewAnimator. set stores the value cast to
 * ViewAnimator, and a get before any set throws because the field is lateinit.
 */
package com.quanelio.app.customersupport.ui.summermove

import android.widget.ViewAnimator
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class SummerMoveAvailableDatesFragmentOnCreateViewClosure1x1x1x1x4 (receiver: SummerMoveAvailableDatesFragment) : MutablePropertyReference0Impl(
    receiver,
    SummerMoveAvailableDatesFragment::class.java,
    "viewAnimator",
    "getViewAnimator()Landroid/widget/ViewAnimator;",
    0
) {
    private val fragment: SummerMoveAvailableDatesFragment = receiver

    override fun get(): Any? {
        return fragment.viewAnimator
    }

    override fun set(value: Any?) {
        fragment.viewAnimator = value as ViewAnimator
    }

}
