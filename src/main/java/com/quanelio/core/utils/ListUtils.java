/*
 * Null-tolerant list access. It substitutes an empty list for null and reads the first or last
 * element, returning null or a default when the list is empty.
 */
package com.quanelio.core.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

public abstract class ListUtils {

    @SuppressWarnings("ConstantConditions")
    @NonNull
    public static <T> List<T> nonNull(@Nullable List<T> items) {
        // Collections.emptyList is immutable, so adding to the returned list throws
        // UnsupportedOperationException.
        return items == null ? Collections.<T>emptyList() : items;
    }

    @Nullable
    public static <T> T last(@NonNull List<? extends T> list) {
        final int length = list.size();
        // An empty list and a null last element both return null.
        return length > 0 ? list.get(length - 1) : null;
    }

    @Nullable
    public static <T> T lastOr(@NonNull List<? extends T> list, @Nullable T def) {
        final T t = last(list);
        // def is also returned when the last element itself is null.
        return t != null ? t : def;
    }

    @Nullable
    public static <T> T first(@NonNull List<? extends T> list) {
        final int length = list.size();
        return length > 0 ? list.get(0) : null;
    }

    @Nullable
    public static <T> T firstOr(@NonNull List<? extends T> list, @Nullable T def) {
        final T t = first(list);
        // def is also returned when the first element itself is null.
        return t != null ? t : def;
    }

    private ListUtils() { /* no instances */ }
}
