/*
 * Creates a fresh XSellRequestedItem.Ref on each call, so separate calls give separate view
 * fields.
 */
package com.quanelio.app.account.ui

internal object CustomerServiceItemXSellRequestedItemClosure: Function0<CustomerServiceItem.XSellRequestedItem.Ref> {
    override fun invoke(): CustomerServiceItem.XSellRequestedItem.Ref { return CustomerServiceItem.XSellRequestedItem.Ref() }
}
