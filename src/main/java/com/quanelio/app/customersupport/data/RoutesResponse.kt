/*
 * Parses the JSON "routes" array into Route objects, turning deliveryDate text into a LocalDate,
 * and wraps them in a RoutesResponse.
 */
package com.quanelio.app.customersupport.data

import com.quanelio.core.json.Json
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

import org.threeten.bp.LocalDate

/** RESPONSE */
data class RoutesResponse(
    /** ROUTES */
    @SerializedName("routes") val routes: List<Route>
) {
    companion object {
        /**
         * When array yields null, the response holds an empty list; LocalDate.parse throws on a
         * date that is not in ISO yyyy-MM-dd form.
         */
        @JvmStatic fun fromJson(element: JsonElement) = Json.create(element).get("routes").array?.map {
            Route(
                warehouse = it.get("warehouse").intValue,
                postalCode = it.get("postalCode").intValue,
                deliveryDate = LocalDate.parse(it.get("deliveryDate").stringValue),
                route = it.get("route").stringValue
            )
        }.let { RoutesResponse(it ?: emptyList()) }
    }
}
