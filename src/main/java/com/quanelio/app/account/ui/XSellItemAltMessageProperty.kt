/*
 * Bound mutable reference to the messageView field of an XSellItem.Ref, which the alt text column
 * passes to referenceView for its second, larger text.
 */
package com.quanelio.app.account.ui

import android.widget.TextView
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class XSellItemAltMessageProperty(owner: CustomerServiceItem.XSellItem.Ref):
  MutablePropertyReference0Impl(owner, CustomerServiceItem.XSellItem.Ref::class.java, "messageView",
      "getMessageView()Landroid/widget/TextView;", 0) {
    override fun get(): Any? {
      return (receiver as CustomerServiceItem.XSellItem.Ref).messageView
    }

    /**
     * Only a non-null TextView passes this cast; anything else throws.
     */
    override fun set(value: Any?) {
      (receiver as CustomerServiceItem.XSellItem.Ref).messageView = value as TextView
    }
  }
