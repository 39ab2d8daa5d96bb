/*
 * Wraps a Gson array; map wraps each element with Json.create before applying block.
 */
package com.quanelio.core.json

class JsonArray(val element: com.google.gson.JsonArray) : Json {

    override val array: JsonArray = this

    fun <T> map(block: (Json) -> T): List<T> =
        element.map(Json.Companion::create).map(block)
}
