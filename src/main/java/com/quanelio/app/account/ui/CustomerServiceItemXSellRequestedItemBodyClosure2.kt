/*
 * Mutable property reference to the main view of a CustomerServiceItem.XSellRequestedItem.Ref. get
 * returns the current ViewGroup, and set casts its argument to ViewGroup before storing it.
 */
package com.quanelio.app.account.ui

import android.view.ViewGroup
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class CustomerServiceItemXSellRequestedItemBodyClosure2(owner: CustomerServiceItem.XSellRequestedItem.Ref):
  MutablePropertyReference0Impl(owner, CustomerServiceItem.XSellRequestedItem.Ref::class.java, "main",
      "getMain()Landroid/view/ViewGroup;", 0) {
    override fun get(): Any? {
      return (receiver as CustomerServiceItem.XSellRequestedItem.Ref).main
    }
    /**
     * A value that is not a ViewGroup fails the cast here and is never stored.
     */
    override fun set(value: Any?) {
      (receiver as CustomerServiceItem.XSellRequestedItem.Ref).main = value as ViewGroup
    }
  }
