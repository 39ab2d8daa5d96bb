/*
 * Generic helpers for null fallback, identity and a non-null test, usable as method references.
 */
package com.quanelio.core.utils;

public abstract class ObjectUtil {

    public static <T> T firstNonNull(T first, T second) {
        // second is returned whenever first is null, even when second is null too.
        return first == null ? second : first;
    }

    public static <T> T self(T input) {
        return input;
    }

    public static boolean testNotNull(final Object item) {
        return item != null;
    }

    private ObjectUtil() { /* no instances */ }
}
