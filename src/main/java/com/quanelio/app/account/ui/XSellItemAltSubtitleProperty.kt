/*
 * Bound mutable reference to the subtitleView field of an XSellItem.Ref, which the alt text column
 * passes to referenceView for its first, smaller text.
 */
package com.quanelio.app.account.ui

import android.widget.TextView
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class XSellItemAltSubtitleProperty(owner: CustomerServiceItem.XSellItem.Ref):
  MutablePropertyReference0Impl(owner, CustomerServiceItem.XSellItem.Ref::class.java, "subtitleView",
      "getSubtitleView()Landroid/widget/TextView;", 0) {
    override fun get(): Any? {
      return (receiver as CustomerServiceItem.XSellItem.Ref).subtitleView
    }

    /**
     * Only a non-null TextView passes this cast; anything else throws.
     */
    override fun set(value: Any?) {
      (receiver as CustomerServiceItem.XSellItem.Ref).subtitleView = value as TextView
    }
  }
