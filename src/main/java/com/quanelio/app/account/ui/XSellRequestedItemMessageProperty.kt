/*
 * Bound mutable reference to the messageView field of an XSellRequestedItem.Ref, which the
 * requested text column uses for its upper, icon-bearing text.
 */
package com.quanelio.app.account.ui

import android.widget.TextView
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class XSellRequestedItemMessageProperty(owner: CustomerServiceItem.XSellRequestedItem.Ref):
  MutablePropertyReference0Impl(owner, CustomerServiceItem.XSellRequestedItem.Ref::class.java,
      "messageView", "getMessageView()Landroid/widget/TextView;", 0) {
    override fun get(): Any? {
      return (receiver as CustomerServiceItem.XSellRequestedItem.Ref).messageView
    }
    /**
     * A null or non-TextView value makes this cast throw.
     */
    override fun set(value: Any?) {
      (receiver as CustomerServiceItem.XSellRequestedItem.Ref).messageView = value as TextView
    }
  }
