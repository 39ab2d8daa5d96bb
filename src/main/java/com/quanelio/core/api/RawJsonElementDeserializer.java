/*
 * Gson deserializer that produces a RawJsonElement holding both the untouched JsonElement and the
 * same JSON converted to the wrapper's type argument. For a target of RawJsonElement<User>, the
 * first type argument, User, is read and the context deserializes the JSON into a User.
 */
package com.quanelio.core.api;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class RawJsonElementDeserializer implements JsonDeserializer<RawJsonElement<?>> {

    @Override
    public RawJsonElement<?> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        // A raw RawJsonElement target with no type argument is a plain Class, not a
        // ParameterizedType, so it is rejected with IllegalStateException rather than
        // JsonParseException.
        if (!(typeOfT instanceof ParameterizedType)) {
            throw new IllegalStateException("Unexpected type: " + typeOfT);
        }

        final ParameterizedType type = (ParameterizedType) typeOfT;

        final Type contentType = type.getActualTypeArguments()[0];
        final Object object = context.deserialize(json, contentType);

        return new RawJsonElement<>(json, object);
    }
}
