/*
 * Builds an AddressCoordinates from JSON, reading latitude and longitude as strings from a nested
 * "coordinates" object.
 */
package com.quanelio.app.customersupport.data

import com.quanelio.core.json.Json
import com.google.gson.JsonElement

/** COORDINATES */
data class AddressCoordinates(
    val latitude: String,
    val longitude: String
) {
    companion object {
        @JvmStatic
        fun fromJson(element: JsonElement): AddressCoordinates {
            // Both fields come from this nested object, not from the top level of the element.
            val coordinates = Json.create(element).get("coordinates")
            return AddressCoordinates(
                coordinates.get("latitude").stringValue,
                coordinates.get("longitude").stringValue
            )
        }
    }
}
