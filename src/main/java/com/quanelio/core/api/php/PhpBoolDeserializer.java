/*
 * Gson deserializer that reads loosely typed boolean JSON into a PhpBool and defaults to false.
 * The result is true only for a JSON true, a string equal to "true" in any case or exactly "1", or
 * a number whose int value is 1. Values such as "yes", "0", 2, JSON null, objects and arrays all
 * give false.
 */
package com.quanelio.core.api.php;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

public class PhpBoolDeserializer implements JsonDeserializer<PhpBool> {

    @Override
    public PhpBool deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        boolean value = false;
        if (null != json && json.isJsonPrimitive()) {
            final JsonPrimitive primitive = json.getAsJsonPrimitive();
            if (primitive.isBoolean()) {
                value = primitive.getAsBoolean();
            } else if (primitive.isString()) {
                final String asString = primitive.getAsString();
                value = (asString != null && (asString.equalsIgnoreCase("true") || asString.equals("1")));
            } else if (primitive.isNumber()) {
                value = 1 == primitive.getAsInt();
            }
        }
        return new PhpBool(value);
    }
}
