/*
 * Turns a raw Gson JsonElement into a typed previous-delivery model, or into null when the element
 * is missing or is not a JSON object. fromJson binds the element to the private all-nullable Json
 * and JsonProduct mirrors and then cleans them up. Null products and products without an id are
 * dropped, missing text becomes empty and a missing amount becomes 0. canRepeat is true only for
 * an explicit true, and type() maps the type string onto Type.
 */
package com.quanelio.app.delivery

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * The last delivery of a regular customer (Deliveries tab "last delivery" card, which can be repeated).
 * Read from `NextDeliveryInfoResponse.Delivery.previous_delivery`, which is an object when there is one
 * (an empty array or null otherwise).
 */
class DeliveriesInfoPreviousDelivery(
    val type: Type,
    val date: String,
    val products: List<Product>,
    val canRepeat: Boolean
) {

    enum class Type {
        Urgent,
        Scheduled,
        OnDemand
    }

    class Product(
        val id: String,
        val title: String,
        val amount: Int,
        val image: String?
    )

    private class Json(
        val type: String?,
        val date: String?,
        val products: List<JsonProduct?>?,
        @SerializedName("can_repeat") val canRepeat: Boolean?
    )

    private class JsonProduct(
        val id: String?,
        val title: String?,
        val amount: Int?,
        val image: String?
    )

    companion object {

        @JvmStatic
        fun fromJson(element: JsonElement?): DeliveriesInfoPreviousDelivery? {
            // A JSON array and JSON null both fail isJsonObject and return null here, so only
            // objects reach Gson.
            if (element == null || !element.isJsonObject) {
                return null
            }
            val json = Gson().fromJson(element, Json::class.java)
            val products = json.products.orEmpty()
                .filterNotNull()
                .filter { !it.id.isNullOrEmpty() }
                .map { Product(it.id!!, it.title.orEmpty(), it.amount ?: 0, it.image) }
            return DeliveriesInfoPreviousDelivery(
                type = type(json.type),
                date = json.date.orEmpty(),
                products = products,
                canRepeat = json.canRepeat == true
            )
        }

        private fun type(value: String?): Type {
            val name = value.orEmpty().replace("_", "").replace("-", "")
            // Strips underscores and hyphens, then compares ignoring case. For example,
            // "on_demand" becomes "ondemand" and matches OnDemand, and "URGENT" matches Urgent.
            // Null, empty or unknown values fall back to Scheduled.
            return Type.values().firstOrNull { it.name.equals(name, ignoreCase = true) } ?: Type.Scheduled
        }
    }
}
