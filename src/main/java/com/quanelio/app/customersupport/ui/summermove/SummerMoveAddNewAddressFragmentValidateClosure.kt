package com.quanelio.app.customersupport.ui.summermove

import com.quanelio.app.customersupport.data.AddressCoordinates
import com.quanelio.app.customersupport.data.SummerMoveAddress

// The validated address goes on with the coordinates the backend found for it
internal class SummerMoveAddNewAddressFragmentValidateClosure(
    private val address: SummerMoveAddress,
    private val fragment: SummerMoveAddNewAddressFragment
) : (AddressCoordinates) -> Unit {
    override fun invoke(coordinates: AddressCoordinates) {
        address.latitude = coordinates.latitude
        address.longitude = coordinates.longitude
        fragment.onNext(address)
    }
}
