/*
 * Holds a summer-move order and turns it into a Gson JsonObject. The address goes under "address"
 * as either an existing address id or a new address's own JSON. The delivery option and both dates
 * are always written. The selected delivery date and route are added only when set.
 */
package com.quanelio.app.customersupport.data

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import org.threeten.bp.LocalDate

class SummerMoveRequest(
    val address: Address,
    val deliveryOption: String,
    val dateStart: LocalDate,
    val dateEnd: LocalDate,
    val selectedDeliveryDate: LocalDate?,
    val selectedRoute: String?,
) {

    /**
     * Sealed, so the when in getJson must cover both cases and writes exactly one of the two
     * address keys.
     */
    sealed class Address {
        class Existing(val id: String) : Address()
        class NewAddress(val address: SummerMoveAddress) : Address()
    }

    fun getJson(): JsonObject {
        val json = JsonObject()

        val addressJson = JsonObject()
        when (val address = address) {
            is Address.Existing ->
                addressJson.add("existing_address_id", JsonPrimitive(address.id))
            is Address.NewAddress ->
                addressJson.add("new_address", address.address.json)
        }
        json.add("address", addressJson)

        json.add("delivery_option", JsonPrimitive(deliveryOption))
        // LocalDate.toString gives the ISO-8601 yyyy-MM-dd form.
        json.add("date_start", JsonPrimitive(dateStart.toString()))
        json.add("date_end", JsonPrimitive(dateEnd.toString()))

        // Null values are left out of the JSON entirely rather than written as JSON null.
        if (selectedDeliveryDate != null) {
            json.add("selectedDeliveryDate", JsonPrimitive(selectedDeliveryDate.toString()))
        }
        if (selectedRoute != null) {
            json.add("selectedRoute", JsonPrimitive(selectedRoute))
        }

        return json
    }
}
