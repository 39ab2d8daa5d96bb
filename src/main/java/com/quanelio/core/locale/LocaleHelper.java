package com.quanelio.core.locale;

import com.quanelio.core.utils.LocaleUtils;

import java.util.Locale;

/**
 * Locale is currently fixed: {@link #locale()} always returns {@link LocaleUtils#ES}
 * and {@link #persistLocale(Locale)} does nothing.
 */
public abstract class LocaleHelper {

    /**
     * Abstract with a private constructor, so it can be neither instantiated nor subclassed
     * outside this class.
     */
    private static final String KEY = "key";
    private static final String NAME = "__l10n";

    public static Locale locale() {
        return LocaleUtils.ES;
    }


    public static void persistLocale(Locale locale) {
    }

    private LocaleHelper() {
    }
}
