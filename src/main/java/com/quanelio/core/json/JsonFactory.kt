package com.quanelio.core.json

import com.google.gson.JsonElement

/**
 * How to use:
 *
 * class SomeDto(val value: String) {
 *
 *   companion object: JsonFactory<SomeDto> {
 *     override fun fromJson(element: JsonElement): SomeDto? {
 *       val value = Json.create(element) .. // get value from json
 *       return SomeDto(value)
 *     }
 *   }
 *
 * }
 */
interface JsonFactory<out T> {
    /**
     * @return object built from [element]
     */
    fun fromJson(element: JsonElement): T
}
