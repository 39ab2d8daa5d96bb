/*
 * Reads a Gson primitive through Gson's own conversions, so every typed getter converts the same
 * stored value.
 */
package com.quanelio.core.json

class JsonPrimitive(val element: com.google.gson.JsonPrimitive) : Json {

    /**
     * asInt truncates, so 1.9 also reads as true while 2 reads as false.
     */
    override val boolean
        get() = when {
            // numbers count as true only when equal to 1
            element.isNumber -> 1 == element.asInt
            else -> element.asBoolean
        }

    override val string get() = element.asString
    override val int get() = element.asInt
    override val long get() = element.asLong
    override val float get() = element.asFloat
    override val double get() = element.asDouble
}
