package com.quanelio.core.json

class JsonObject(
    val element: com.google.gson.JsonObject
) : Json {

    override val obj: JsonObject = this

    fun getKeys(): Set<String> = this.element.keySet()

    /**
     * @param key - lookup json object value by key
     */
    override fun get(key: String): Json {
        // Absent keys and JSON null values both yield JsonNull.
        return Json.create(element.get(key))
    }
}
