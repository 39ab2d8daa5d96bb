/*
 * Mutable property reference to the adapt property of the CustomerServiceItem.Ref it is bound to.
 * get reads that property, and set writes it after casting, so any value that is not an Adapt
 * fails the cast.
 */
package com.quanelio.app.account.ui

import io.noties.adapt.Adapt
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class CustomerServiceItemBodyClosure2(owner: CustomerServiceItem.Ref):
  MutablePropertyReference0Impl(owner, CustomerServiceItem.Ref::class.java, "adapt",
      "getAdapt()Lio/noties/adapt/Adapt;", 0) {
    override fun get(): Any? {
      return (receiver as CustomerServiceItem.Ref).adapt
    }
    override fun set(value: Any?) {
      (receiver as CustomerServiceItem.Ref).adapt = value as Adapt
    }
  }
