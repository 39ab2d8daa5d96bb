/*
 * Request body for asking which summer-move dates are available for a postal code; quantity
 * defaults to 4.
 */
package com.quanelio.app.customersupport.data

import com.google.gson.annotations.SerializedName

data class SummerMoveAvailableDatesRequest(
    @SerializedName("initialDate")
    val initialDate: String,
    @SerializedName("postalCode")
    val postalCode: String,
    @SerializedName("quantity")
    val quantity: Int = 4,
)
