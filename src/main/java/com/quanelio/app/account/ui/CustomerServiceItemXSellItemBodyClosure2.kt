/*
 * Gives read and write access to the main ViewGroup field of the XSellItem.Ref passed in, as a
 * mutable property reference bound to that Ref.
 */
package com.quanelio.app.account.ui

import android.view.ViewGroup
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class CustomerServiceItemXSellItemBodyClosure2(owner: CustomerServiceItem.XSellItem.Ref):
  MutablePropertyReference0Impl(owner, CustomerServiceItem.XSellItem.Ref::class.java, "main",
      "getMain()Landroid/view/ViewGroup;", 0) {
    override fun get(): Any? {
      return (receiver as CustomerServiceItem.XSellItem.Ref).main
    }
    /**
     * A null or non-ViewGroup value makes this cast throw.
     */
    override fun set(value: Any?) {
      (receiver as CustomerServiceItem.XSellItem.Ref).main = value as ViewGroup
    }
  }
