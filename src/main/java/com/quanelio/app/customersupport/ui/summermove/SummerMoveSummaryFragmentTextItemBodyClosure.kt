/*
 * Reads and writes textView on the one bound TextItem.Ref through a property reference object.
 */
package com.quanelio.app.customersupport.ui.summermove

import android.widget.TextView
import kotlin.jvm.internal.MutablePropertyReference0Impl

// Bound reference to the textView property of a TextItem.Ref
internal class SummerMoveSummaryFragmentTextItemBodyClosure(receiver: Any?) : MutablePropertyReference0Impl(
    receiver,
    SummerMoveSummaryFragment.TextItem.Ref::class.java,
    "textView",
    "getTextView()Landroid/widget/TextView;",
    0
) {

    /**
     * Casting boundReceiver throws if the bound receiver is not a TextItem.Ref.
     */
    override fun get(): Any? =
        (boundReceiver as SummerMoveSummaryFragment.TextItem.Ref).textView

    /**
     * The cast throws on null or on any value that is not a TextView, so only a real TextView is
     * stored.
     */
    override fun set(value: Any?) {
        (boundReceiver as SummerMoveSummaryFragment.TextItem.Ref).textView = value as TextView
    }

}
