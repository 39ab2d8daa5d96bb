/*
 * Gson deserializer that reads a number or a numeric string into a PhpInt, with 0 for everything
 * else. For example, 42 and "42" both give 42. Strings such as "abc", "" or " 42" (with a leading
 * space) fail Integer.parseInt and fall back to 0, as do null, booleans, objects and arrays.
 */
package com.quanelio.core.api.php;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

public class PhpIntDeserializer implements JsonDeserializer<PhpInt> {

    @Override
    public PhpInt deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        int value = 0;
        if (null != json && json.isJsonPrimitive()) {
            final JsonPrimitive primitive = json.getAsJsonPrimitive();
            if (primitive.isNumber()) {
                value = primitive.getAsInt();
            } else if (primitive.isString()) {
                try {
                    value = Integer.parseInt(primitive.getAsString());
                } catch (NumberFormatException ignored) {

                }
            }
        }

        return new PhpInt(value);
    }
}
