/*
 * Formats BigDecimal prices in Spanish style with the euro sign appended. It also normalizes price
 * strings: it adds a missing euro sign, replaces a literal backslash-u escape for the euro with
 * the real character, and reduces text to a sign, digits and a dot decimal separator.
 */
package com.quanelio.core.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanelio.core.crash.CrashManager;

import java.math.BigDecimal;

public abstract class PriceUtil {

    public static final String SYMBOL_EURO = "\u20ac";

    public static String formatNoCurrencySymbol(BigDecimal price) {
        // es-ES uses dot grouping and a comma decimal separator, with two decimals. For example,
        // 12345.5 becomes "12.345,50".
        return String.format(LocaleUtils.ES, "%,.2f", price);
    }

    public static String formatNoCurrencySymbolWithOptionalPrecision(BigDecimal price) {
        final String value;

        final int intPrice = price.intValue();
        // A whole-number price drops its decimals. For example, 5.00 gives intValue 5, equal to
        // floatValue 5.0, so the result is "5". 5.50 instead becomes "5,50".
        if (intPrice == price.floatValue()) {
            value = Integer.toString(intPrice);
        } else {
            value = formatNoCurrencySymbol(price);
        }

        return value;
    }

    public static String formatEuro(@NonNull BigDecimal price) {
        return addEuroCurrencySymbol(formatNoCurrencySymbol(price));
    }

    @Nullable
    public static String addEuroCurrencySymbolIfMissing(String price) {
        if (TextUtils.isEmpty(price)) {
            return null;
        }

        // Looks for the literal two characters backslash and u in the text, not for an already
        // decoded character.
        if (price.contains("\\u")) { // escaped unicode character
            try {
                // subPrice runs from the escape to the end of the string, so everything after the
                // backslash-u is parsed as hex. Any trailing text makes parseInt throw.
                final String subPrice = price.substring(price.indexOf("\\u"));
                // An escape that is not the euro sign falls through, so a euro sign is appended
                // after the escape text.
                final String symbol = String.valueOf((char)Integer.parseInt(subPrice.substring(2), 16));
                if (!TextUtils.isEmpty(symbol)) {
                    final boolean euro = symbol.equals(SYMBOL_EURO);

                    if (euro) {
                        return price.replace(subPrice, SYMBOL_EURO);
                    }
                }
            } catch (Exception e) {
                // A malformed escape is reported as non-fatal, and the method returns null.
                CrashManager.trackNonFatal(e);
                return null;
            }
        }

        if (price.contains(SYMBOL_EURO)) {
            // symbol already present
            return price;
        }

        // default behavior
        return addEuroCurrencySymbol(price);
    }

    private static String addEuroCurrencySymbol(String price) {
        return price + SYMBOL_EURO;
    }

    public static String sanitize(final String price) {
        final String priceTrimmed = price.trim();
        // Only a minus as the first non-blank character counts as a sign. Empty or blank input
        // makes charAt throw.
        final boolean sign = priceTrimmed.charAt(0) == '-';

        // Keeps only digits, dots and commas, then turns commas into dots. For example, "- 12,50
        // €" becomes "-12.50".
        final String digitsOnly = priceTrimmed
                .replaceAll("[^\\d\\.,]", "")
                .replace(',', '.');

        return sign ? "-" + digitsOnly : digitsOnly;
    }

    private PriceUtil() { /* no instances */ }
}
