/*
 * Null-tolerant helpers for collections. A null list or collection is treated as empty: size gives
 * 0, isEmpty gives true, nonNull gives an empty list and first gives null.
 */
package com.quanelio.core.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import ix.IxPredicate;

public abstract class CollectionUtils {

    @NonNull
    public static <T> List<T> nonNull(@Nullable List<T> items) {
        // The empty list cannot be modified, so callers must not add to the result when the input
        // was null.
        return items == null ? Collections.<T>emptyList() : items;
    }

    public static int size(@Nullable Collection<?> items) {
        return items == null ? 0 : items.size();
    }

    public static boolean isEmpty(@Nullable Collection<?> items) {
        return size(items) == 0;
    }

    /**
     * @return the first item that matches, or null (also when {@code items} is null)
     */
    @Nullable
    public static <T> T first(@Nullable List<T> items, @NonNull IxPredicate<? super T> predicate) {
        if (items != null) {
            for (T item : items) {
                // Returns the earliest match in list order. Null items are passed to the predicate
                // as they are.
                if (predicate.test(item)) {
                    return item;
                }
            }
        }
        return null;
    }

    private CollectionUtils() { /* no instances */ }
}
