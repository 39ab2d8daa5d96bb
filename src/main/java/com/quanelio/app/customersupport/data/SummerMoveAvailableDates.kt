/*
 * Carries the warehouse, postal code, delivery date and route for a summer-move delivery and turns
 * them into a JSON object. Parcelize generates the Parcelable code.
 */
package com.quanelio.app.customersupport.data

import android.os.Parcelable
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import kotlinx.parcelize.Parcelize

@Parcelize
data class SummerMoveAvailableDates(val warehouse: Int, val postalCode: Int, val deliveryDate: Int, val route: String): Parcelable {

    fun getJson(): JsonElement {
        return JsonObject().apply {
            // Keys are camelCase; the three Int fields become JSON numbers and route a string.
            this.add("warehouse", JsonPrimitive(warehouse))
            this.add("postalCode", JsonPrimitive(postalCode))
            this.add("deliveryDate", JsonPrimitive(deliveryDate))
            this.add("route", JsonPrimitive(route))
        }
    }

}
