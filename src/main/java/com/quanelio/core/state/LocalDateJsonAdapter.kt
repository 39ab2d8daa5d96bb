/*
 * Lets the Gson instance in AbsState write a LocalDate as its toString text, or as JSON null for a
 * null date. It reads a date back by passing the element's string to DateTimeUtils.parseDate.
 */
package com.quanelio.core.state

import com.quanelio.core.json.Json
import com.quanelio.core.utils.DateTimeUtils
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import org.threeten.bp.LocalDate

object LocalDateJsonAdapter : JsonSerializer<LocalDate>, JsonDeserializer<LocalDate> {

    override fun serialize(src: LocalDate?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        return src?.toString()?.let { JsonPrimitive(it) } ?: JsonNull.INSTANCE
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): LocalDate? {
        return DateTimeUtils.parseDate(Json.create(json).string)
    }
}
