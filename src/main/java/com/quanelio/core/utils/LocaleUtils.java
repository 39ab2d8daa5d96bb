/*
 * Holds the Spanish locale that PriceUtil uses for number formatting.
 */
package com.quanelio.core.utils;

import java.util.Locale;

public abstract class LocaleUtils {

    public static final Locale ES = new Locale("es", "ES");

    private LocaleUtils() { /* no instances */ }
}
