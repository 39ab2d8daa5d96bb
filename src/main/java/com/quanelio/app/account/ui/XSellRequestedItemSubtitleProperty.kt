/*
 * Bound mutable reference to the subtitleView field of an XSellRequestedItem.Ref, which the
 * requested text column uses for its lower, smaller text.
 */
package com.quanelio.app.account.ui

import android.widget.TextView
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class XSellRequestedItemSubtitleProperty(owner: CustomerServiceItem.XSellRequestedItem.Ref):
  MutablePropertyReference0Impl(owner, CustomerServiceItem.XSellRequestedItem.Ref::class.java,
      "subtitleView", "getSubtitleView()Landroid/widget/TextView;", 0) {
    override fun get(): Any? {
      return (receiver as CustomerServiceItem.XSellRequestedItem.Ref).subtitleView
    }
    /**
     * A null or non-TextView value makes this cast throw, so nothing but a TextView can be stored
     * here.
     */
    override fun set(value: Any?) {
      (receiver as CustomerServiceItem.XSellRequestedItem.Ref).subtitleView = value as TextView
    }
  }
