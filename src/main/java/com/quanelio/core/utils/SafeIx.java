/*
 * Wraps an Iterable in Ix, substituting an empty sequence for null so callers can chain on a null
 * input.
 */
package com.quanelio.core.utils;

import androidx.annotation.Nullable;

import ix.Ix;

public abstract class SafeIx {

    public static <T> Ix<T> from(@Nullable Iterable<T> items) {
        return items == null
                ? Ix.empty()
                : Ix.from(items);
    }

    private SafeIx() { /* no instances */ }
}
