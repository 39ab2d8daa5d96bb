/*
 * Acts as a mutable property reference to historyView on a DeliveriesNewDesignDateHeaderItem.Ref
 * receiver, so the view can be read and assigned through that reference.
 */
package com.quanelio.app.delivery.ui.main2

import android.view.View
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class DeliveriesNewDesignDateHeaderItemBodyClosure1x3(receiver: Any?) :
  MutablePropertyReference0Impl(
    receiver,
    DeliveriesNewDesignDateHeaderItem.Ref::class.java,
    "historyView",
    "getHistoryView()Landroid/view/View;",
    0
  ) {


  /**
   * Reading before historyView is assigned throws, because the field is lateinit.
   */
  override fun get(): Any? {
    val ref = (receiver as DeliveriesNewDesignDateHeaderItem.Ref)
    return ref.historyView
  }

  /**
   * A null or non-View value fails the cast and throws instead of being stored.
   */
  override fun set(value: Any?) {
    (receiver as DeliveriesNewDesignDateHeaderItem.Ref).historyView = value as View
  }
}
