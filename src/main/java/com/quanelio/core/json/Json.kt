package com.quanelio.core.json

import com.google.gson.JsonElement

/**
 * Represents an element in JSON-result
 */
interface Json {
    companion object {
        /**
         * A missing element, and any element that is neither array, object nor primitive, such as
         * gson's JsonNull, becomes JsonNull.
         */
        fun create(jsonElement: JsonElement? = null): Json {
            return when {
                jsonElement == null -> JsonNull
                jsonElement.isJsonArray -> JsonArray(jsonElement.asJsonArray)
                jsonElement.isJsonObject -> JsonObject(jsonElement.asJsonObject)
                jsonElement.isJsonPrimitive -> JsonPrimitive(jsonElement.asJsonPrimitive)
                else -> JsonNull
            }
        }
    }

    /**
     * @return true if exists, false, if [JsonNull] object
     */
    fun exists(): Boolean = true

    /**
     * @return int value if json is [JsonPrimitive] and is int
     */
    val int: Int? get() = null

    /**
     * @return long value if json is [JsonPrimitive] and is long
     */
    val long: Long? get() = null

    /**
     * @return string value if json is [JsonPrimitive] and is string
     */
    val string: String? get() = null

    /**
     * @return boolean value if json is [JsonPrimitive] and is boolean
     */
    val boolean: Boolean? get() = null

    /**
     * @return float value if json is [JsonPrimitive] and is float
     */
    val float: Float? get() = null

    /**
     * @return double value if json is [JsonPrimitive] and is double
     */
    val double: Double? get() = null

    /**
     * @return array value if json is [JsonArray]
     */
    val array: JsonArray? get() = null

    /**
     * @return obj value if json is [JsonObject]
     */
    val obj: JsonObject? get() = null

    /**
     * @param key lookup json object by key
     */
    operator fun get(key: String): Json = JsonNull

    /**
     * Defaults apply only where the typed getter returns null; a primitive of the wrong kind still
     * throws from gson's conversion.
     */
    val intValue get() = int ?: 0
    val longValue get() = long ?: 0L
    val stringValue get() = string.orEmpty()
    val booleanValue get() = boolean ?: false
    val floatValue get() = float ?: 0f
    val doubleValue get() = double ?: 0.0
    /**
     * Builds a new empty array on every call for non-arrays.
     */
    val arrayValue get() = array ?: JsonArray(com.google.gson.JsonArray())
}
