/*
 * Bound mutable reference to the imageView field of an XSellRequestedItem.Ref, through which the
 * requested row body stores its 80-wide Image view.
 */
package com.quanelio.app.account.ui

import android.widget.ImageView
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class XSellRequestedItemImageProperty(owner: CustomerServiceItem.XSellRequestedItem.Ref):
  MutablePropertyReference0Impl(owner, CustomerServiceItem.XSellRequestedItem.Ref::class.java,
      "imageView", "getImageView()Landroid/widget/ImageView;", 0) {
    override fun get(): Any? {
      return (receiver as CustomerServiceItem.XSellRequestedItem.Ref).imageView
    }
    /**
     * A null or non-ImageView value makes this cast throw.
     */
    override fun set(value: Any?) {
      (receiver as CustomerServiceItem.XSellRequestedItem.Ref).imageView = value as ImageView
    }
  }
