/*
 * Adapts a Gson primitive to the Json interface; numeric reads return null rather than throwing
 * when the text isn't a number.
 */
package com.quanelio.core.json

class JsonPrimitive(val element: com.google.gson.JsonPrimitive) : Json {

    /**
     * asInt truncates, so 1.9 also reads as true; non-numbers use Gson's asBoolean, which is true
     * only for the text "true" in any case.
     */
    override val boolean
        get() = when {
            // numbers count as true only when equal to 1
            element.isNumber -> 1 == element.asInt
            else -> element.asBoolean
        }

    override val string get() = element.asString
    override val int get() = try { element.asInt } catch (e: NumberFormatException) { null }
    override val long get() = try { element.asLong } catch (e: NumberFormatException) { null }
    override val float get() = try { element.asFloat } catch (e: NumberFormatException) { null }
    override val double get() = try { element.asDouble } catch (e: NumberFormatException) { null }
}
