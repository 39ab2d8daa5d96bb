/*
 * Looks up an enum constant by its name without regard to case, and returns a caller-supplied
 * default when the lookup fails.
 */
package com.quanelio.core.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.noties.debug.Debug;

import java.util.Locale;

public abstract class EnumUtils {

    public static <E extends Enum<E>> E findUpperCased(
            @NonNull Class<E> type,
            @Nullable String value,
            E def) {
        // Null or empty value returns def without logging.
        if (TextUtils.isEmpty(value)) {
            return def;
        }

        try {
            // Locale.ROOT avoids locale-specific case rules such as the Turkish dotless i. An
            // unknown name throws IllegalArgumentException, which is logged before def is
            // returned.
            return Enum.valueOf(type, value.toUpperCase(Locale.ROOT));
        } catch (Throwable t) {
            Debug.e(t);
            return def;
        }
    }

    private EnumUtils() { /* no instances */ }
}
