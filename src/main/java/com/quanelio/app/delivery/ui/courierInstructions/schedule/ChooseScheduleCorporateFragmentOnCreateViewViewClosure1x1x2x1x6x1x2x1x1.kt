/*
 * Mutable property reference to a fragment's secondToTextView, bound to the receiver given at
 * construction.
 */
package com.quanelio.app.delivery.ui.courierInstructions.schedule

import android.widget.TextView
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class ChooseScheduleCorporateFragmentOnCreateViewViewClosure1x1x2x1x6x1x2x1x1(
  receiver: Any?,
) : MutablePropertyReference0Impl(
  receiver,
  ChooseScheduleCorporateFragment::class.java,
  "secondToTextView",
  "getSecondToTextView()Landroid/widget/TextView;",
  0
) {
  override fun get(): Any? = (receiver as ChooseScheduleCorporateFragment).secondToTextView

  /**
   * Casts the value to TextView, so a value of any other type fails with a cast error.
   */
  override fun set(value: Any?) {
    (receiver as ChooseScheduleCorporateFragment).secondToTextView = value as TextView
  }
}
