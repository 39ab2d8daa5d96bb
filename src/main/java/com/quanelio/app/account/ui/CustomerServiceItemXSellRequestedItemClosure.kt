package com.quanelio.app.account.ui

import kotlin.jvm.internal.FunctionReferenceImpl

internal object CustomerServiceItemXSellRequestedItemClosure: Function0<CustomerServiceItem.XSellRequestedItem.Ref>,
      FunctionReferenceImpl(0, CustomerServiceItem.XSellRequestedItem.Ref::class.java, "<init>",
      "<init>()V", 0) {
    override fun invoke(): CustomerServiceItem.XSellRequestedItem.Ref { return CustomerServiceItem.XSellRequestedItem.Ref() }
}
