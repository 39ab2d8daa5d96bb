package com.quanelio.core.utils;

import androidx.annotation.Nullable;

public abstract class IntUtils {

    /**
     * @return the int written in {@code text}, or {@code defaultValue} if it holds none
     */
    public static int parseInt(@Nullable String text, int defaultValue) {
        if (text == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    private IntUtils() { /* no instances */ }
}
