/*
 * Hands each list of autocompleted addresses straight on to the fragment's
 * onAddressAutocompletion.
 */
package com.quanelio.app.customersupport.ui.summermove

import android.location.Address

internal class SummerMoveAddNewAddressFragmentOnViewCreatedClosure1x1(private val fragment: SummerMoveAddNewAddressFragment) :
    (List<Address>) -> Unit {
    override fun invoke(addresses: List<Address>) {
        fragment.onAddressAutocompletion(addresses)
    }
}
