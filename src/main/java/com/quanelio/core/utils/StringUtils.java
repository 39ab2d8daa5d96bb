/*
 * String helpers for emptiness, capitalization, accent stripping, trimming, digit extraction and
 * fallbacks. "Empty" means null or zero length, as TextUtils.isEmpty defines it, so
 * whitespace-only strings count as non-empty.
 */
package com.quanelio.core.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.Normalizer;

public abstract class StringUtils {

    public static boolean isNotEmpty(@Nullable String str) {
        return !TextUtils.isEmpty(str);
    }

    public static String capFirst(String s) {
        // Only the first character is changed. An empty string is returned as is, and null throws.
        return s.length() > 0 && !Character.isUpperCase(s.charAt(0))
                ? Character.toUpperCase(s.charAt(0)) + s.substring(1)
                : s;
    }

    @NonNull
    public static String capWords(@NonNull String s) {
        // Splits on single spaces. Runs of spaces yield empty pieces that each still get a
        // trailing space, so "hello  world" becomes "Hello  World". toLowerCase uses the default
        // locale.
        final String[] split = s.split(" ");

        final StringBuilder stringBuilder = new StringBuilder();
        for (String aSplit : split) {
            final String item = capFirst(aSplit.toLowerCase());
            stringBuilder.append(item).append(" ");
        }

        return stringBuilder.toString().trim();
    }

    @NonNull
    public static String normalize(@NonNull final String string) {
        // NFKD separates base letters from their combining marks, which are then removed, so
        // "café" becomes "cafe". Compatibility characters such as ligatures are also decomposed.
        return Normalizer
                .normalize(string, Normalizer.Form.NFKD)
                .replaceAll("[\\p{InCombiningDiacriticalMarks}]", "");
    }

    public static String trim(String trim) {
        // Null or empty input gives "".
        return TextUtils.isEmpty(trim) ? "" : trim.trim();
    }

    @NonNull
    public static String keepDigitsOnly(@NonNull String input) {
        return input.replaceAll("[^\\d]", "");
    }

    public static String firstNonEmpty(String a, String b) {
        // b is returned whenever a is null or empty, even if b is empty too.
        return !TextUtils.isEmpty(a) ? a : b;
    }

    public static String thisOrDefault(String input, String def) {
        return !TextUtils.isEmpty(input) ? input : def;
    }

    @Nullable
    public static String firstNonEmpty(String ...strings) {
        // Returns the first argument with content, or null when there is none or no arguments are
        // given.
        for (String s : strings) {
            if (!TextUtils.isEmpty(s)) {
                return s;
            }
        }
        return null;
    }

    public static int getTrimmedLengthSafe(String value) {
        // getTrimmedLength ignores leading and trailing characters at or below space. Null counts
        // as 0.
        return value != null ? TextUtils.getTrimmedLength(value) : 0;
    }

    public static String nonNullOrEmpty(final String input) {
        return input != null ? input : "";
    }

    private StringUtils() { /* no instances */ }
}
