/*
 * Gson helpers. They read string and boolean fields with null-tolerant defaults, convert JSON text
 * to and from lists or single objects by reflection, and build JsonObjects and JsonArrays by
 * letting a JsonApply callback fill a fresh object for each item.
 */
package com.quanelio.core.utils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import ix.Ix;

import java.lang.reflect.Type;
import java.util.List;

public abstract class JsonUtils {

    public static String getString(final JsonObject jsonObject, final String key) {
        // A missing key and an explicit JSON null both give null. Other non-primitive values are
        // passed straight to getAsString, with no handling here.
        if (jsonObject.has(key) && !jsonObject.get(key).isJsonNull()) {
            final JsonElement jsonElement = jsonObject.get(key);
            return jsonElement.getAsString();
        } else {
            return null;
        }
    }

    public static boolean getBoolean(final JsonObject jsonObject, final String key) {
        // A missing key or a JSON null gives false rather than an exception.
        if (jsonObject.has(key) && !jsonObject.get(key).isJsonNull()) {
            final JsonElement jsonElement = jsonObject.get(key);
            return jsonElement.getAsBoolean();
        } else {
            return false;
        }
    }

    public static <T> List<T> fromJsonArray(final String jsonArrayString, final Class<T> type) {
        final Gson gson = new Gson();
        // getParameterized builds List<type> at runtime, so Gson creates instances of type rather
        // than generic maps.
        final Type listType = TypeToken.getParameterized(List.class, type).getType();
        return gson.fromJson(jsonArrayString, listType);
    }

    /**
     * Element types come from the runtime classes of the items, because the list's generic type is
     * erased.
     */
    public static <T> String toJsonArray(final List<T> list) {
        final Gson gson = new Gson();
        return gson.toJson(list);
    }

    /**
     * Callback that writes the properties of item into the supplied target object.
     */
    public interface JsonApply<T> {
        void apply(@NonNull JsonObject target, T item);
    }

    public static <T> JsonArray toJsonArray(@NonNull Iterable<T> items, @NonNull JsonApply<? super T> apply) {
        // Null items are skipped, and each remaining item gets its own JsonObject. collect gathers
        // them into a single JsonArray, and first returns it, which is an empty array for empty
        // input.
        return Ix.from(items)
                .filter(ObjectUtil::testNotNull)
                .map(item -> {
                    final JsonObject jsonObject = new JsonObject();
                    apply.apply(jsonObject, item);
                    return jsonObject;
                })
                .collect(
                        JsonArray::new,
                        JsonArray::add
                )
                .first();
    }

    @NonNull
    public static <T> JsonObject toJsonObject(T t, @NonNull JsonApply<? super T> apply) {
        // apply receives t as given, even when it is null.
        final JsonObject jsonObject = new JsonObject();
        apply.apply(jsonObject, t);
        return jsonObject;
    }

    public static <T> T fromJsonObject(final String jsonObject, final Class<T> type) {
        final Gson gson = new Gson();
        return gson.fromJson(jsonObject, type);
    }

    private JsonUtils() { /* no instances */ }
}
