/*
 * A property reference wrapping the fragment's dateSelectedTextView, the text view that
 * updateSelection fills with the chosen date. set casts the value to TextView before assigning it.
 */
package com.quanelio.app.customersupport.ui.summermove

import android.widget.TextView
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class SummerMoveAvailableDatesFragmentOnCreateViewClosure1x1x1x1x6x1 (receiver: SummerMoveAvailableDatesFragment) : MutablePropertyReference0Impl(
    receiver,
    SummerMoveAvailableDatesFragment::class.java,
    "dateSelectedTextView",
    "getDateSelectedTextView()Landroid/widget/TextView;",
    0
) {
    private val fragment: SummerMoveAvailableDatesFragment = receiver

    override fun get(): Any? {
        return fragment.dateSelectedTextView
    }

    override fun set(value: Any?) {
        fragment.dateSelectedTextView = value as TextView
    }

}
