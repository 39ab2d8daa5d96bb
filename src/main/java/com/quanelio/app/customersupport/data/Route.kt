package com.quanelio.app.customersupport.data

import com.google.gson.annotations.SerializedName

import org.threeten.bp.LocalDate

/** ROUTE */
data class Route(
    /** WAREHOUSE */
    @SerializedName("warehouse") val warehouse: Int,

    /** POSTAL CODE */
    @SerializedName("postalCode") val postalCode: Int,

    /** DELIVERY DATE */
    @SerializedName("deliveryDate") val deliveryDate: LocalDate,

    /** ROUTE */
    @SerializedName("route") val route: String
)
