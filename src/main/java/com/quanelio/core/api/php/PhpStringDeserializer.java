/*
 * Gson deserializer that reads any JSON primitive through getAsString into a PhpString, so 5
 * becomes "5" and true becomes "true". JSON null, objects, arrays and a null element all give an
 * empty string.
 */
package com.quanelio.core.api.php;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class PhpStringDeserializer implements JsonDeserializer<PhpString> {

    @Override
    public PhpString deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        final String value;
        if (null != json && !json.isJsonNull() && json.isJsonPrimitive()) {
            value = json.getAsString();
        } else {
            value = "";
        }
        return new PhpString(value);
    }
}
