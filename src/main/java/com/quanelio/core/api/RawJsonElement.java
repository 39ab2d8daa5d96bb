package com.quanelio.core.api;

import com.google.gson.JsonElement;

/**
 * Simple wrapper for element that contains raw {@link JsonElement} as well as gson-processed one.
 *
 * @param <T> type of gson-processed element
 */
public class RawJsonElement<T> {

    private final JsonElement raw;
    private final T element;

    /**
     * Keeps the unparsed element next to its typed form so callers can read fields the type does
     * not map. Neither argument is null-checked.
     */
    public RawJsonElement(JsonElement raw, T element) {
        this.raw = raw;
        this.element = element;
    }

    public JsonElement raw() {
        return raw;
    }

    public T element() {
        return element;
    }

    @Override
    public String toString() {
        return "RawJsonElement{" +
                "raw=" + raw +
                ", element=" + element +
                '}';
    }
}
