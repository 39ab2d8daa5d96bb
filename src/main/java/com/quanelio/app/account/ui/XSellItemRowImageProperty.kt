/*
 * Bound mutable reference to the imageView field of an XSellItem.Ref, through which the main
 * XSellItem row body stores its Image view.
 */
package com.quanelio.app.account.ui

import android.widget.ImageView
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class XSellItemRowImageProperty(owner: CustomerServiceItem.XSellItem.Ref): MutablePropertyReference0Impl(owner,
      CustomerServiceItem.XSellItem.Ref::class.java, "imageView",
      "getImageView()Landroid/widget/ImageView;", 0) {
    override fun get(): Any? {
      return (receiver as CustomerServiceItem.XSellItem.Ref).imageView
    }
    /**
     * Throws on any value that is null or not an ImageView.
     */
    override fun set(value: Any?) {
      (receiver as CustomerServiceItem.XSellItem.Ref).imageView = value as ImageView
    }
  }
