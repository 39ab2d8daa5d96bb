/*
 * Holds a postal address for the summer move. The json property serializes it for sending, and
 * formatSingleLine renders it as one display line. Parcelize generates the Parcelable code.
 */
package com.quanelio.app.customersupport.data

import android.os.Parcelable
import com.quanelio.core.utils.StringUtils
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import kotlinx.parcelize.Parcelize

@Parcelize
data class SummerMoveAddress(
    val postalCode: String,
    val address: String,
    val number: String,
    val locality: String,
    val province: String,
    var latitude: String?,
    var longitude: String?,
) : Parcelable {
    val json: JsonElement
        get() = JsonObject().apply {
            this.add("postal_code", JsonPrimitive(postalCode))
            this.add("address", JsonPrimitive(StringUtils.normalize(address)))
            this.add("number", JsonPrimitive(StringUtils.normalize(number)))
            this.add("locality", JsonPrimitive(StringUtils.normalize(locality)))
            this.add("province", JsonPrimitive(StringUtils.normalize(province)))

            // When a coordinate is null, its key is left out rather than written as JSON null.
            latitude?.let { this.add("latitude", JsonPrimitive(StringUtils.normalize(it))) }
            longitude?.let { this.add("longitude", JsonPrimitive(StringUtils.normalize(it))) }
        }

    val formatSingleLine: String
        get() = listOf(address, number, postalCode, locality, province)
            .filter { it.isNotEmpty() }
            .joinToString(separator = ", ")
}
