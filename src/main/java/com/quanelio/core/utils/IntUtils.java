package com.quanelio.core.utils;

import androidx.annotation.Nullable;

public abstract class IntUtils {

    /**
     * @return the int written in {@code text}, or {@code defaultValue} if it holds none
     */
    public static int parseInt(@Nullable String text, int defaultValue) {
        Integer value = parseInt(text);
        return value != null ? value : defaultValue;
    }

    /**
     * @return the int written in {@code text}, or null if it holds none
     */
    @Nullable
    public static Integer parseInt(@Nullable String text) {
        if (text == null) {
            return null;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private IntUtils() { /* no instances */ }
}
