/*
 * Classifies and validates Spanish identity numbers of the DNI, CIF and NIE kinds. isAnyValid
 * normalizes the input by upper-casing it and removing whitespace and hyphens. It then accepts
 * anything starting with TRIAL, uses of to pick a kind by regex, and calls that constant's
 * isValid. DNI compares the control letter with the number mod 23. NIE maps its leading X, Y or Z
 * to 0, 1 or 2 and reuses the DNI check. isValid expects input that has already been sanitized.
 */
package com.quanelio.core.utils;

import androidx.annotation.NonNull;

import io.noties.debug.Debug;

import java.util.Locale;
import java.util.regex.Pattern;

public enum SpanishId {
    DNI {
        @Override
        public boolean isValid(String input) {
            // Re-running of means that calling DNI.isValid on a string of another kind returns
            // false.
            if (this !=  of(input)) {
                return false;
            }

            // For the DNI format these are the first eight digits, which fit in an int.
            final String digits = input.replaceAll("[^\\d]", "");
            final int number;
            try {
                number = Integer.parseInt(digits, 10);
            } catch (NumberFormatException e) {
                Debug.e(e);
                return false;
            }
            // Index 8 is the control letter. For example, 12345678 % 23 = 14, and
            // DNI_LETTERS.charAt(14) is 'Z', so "12345678Z" passes.
            return input.charAt(8) == DNI_LETTERS.charAt(number % 23);
        }
    },
    CIF {
        @Override
        public boolean isValid(String input) {
            // A CIF counts as valid whenever it matches RE_CIF.
            return this ==  of(input);
        }
    },
    NIE {
        @Override
        public boolean isValid(String input) {
            if (this !=  of(input)) {
                return false;
            }

            // the leading letter maps to a digit, the result is checked as a DNI
            final int digit;
            switch (input.charAt(0)) {
                case 'X':
                    // digit holds the character code of '0', '1' or '2', which is cast back to a
                    // char below.
                    digit = '0';
                    break;
                case 'Y':
                    digit = '1';
                    break;
                case 'Z':
                    digit = '2';
                    break;
                default:
                    return false;
            }

            final String prefix = String.valueOf((char)digit);
            // For example, "X1234567L" becomes "01234567L", a nine-character DNI string.
            final String dniInput = prefix + input.substring(1);
            return DNI.isValid(dniInput);
        }
    };

    private static final Pattern RE_DNI = Pattern.compile("^\\d{8}[A-Z]$");
    private static final Pattern RE_CIF = Pattern.compile("^[ABCDEFGHJKLMNPQRSUVW]\\d{7}[0-9A-J]$");
    /**
     * The three patterns begin with disjoint character sets, so at most one matches and the order
     * of checks in of does not change the result.
     */
    private static final Pattern RE_NIE = Pattern.compile("^[XYZ]\\d{7,8}[A-Z]$");

    @SuppressWarnings("SpellCheckingInspection")
    static final String DNI_LETTERS = "TRWAGMYFPDXBNJZSQVHLCKE";

    /**
     * For example, "x-1234567 l" becomes "X1234567L". Locale.ROOT keeps the upper-casing
     * independent of the device locale.
     */
    public static String sanitize(String input) {
        return input
                .toUpperCase(Locale.ROOT)
                .replaceAll("\\s", "")
                .replaceAll("-", "");
    }

    /**
     * Returns null when no pattern matches. A null input makes matcher throw NullPointerException.
     */
    public static SpanishId of(String input) {
        final SpanishId result;
        if (RE_DNI.matcher(input).matches()) {
            result = DNI;
        } else if (RE_CIF.matcher(input).matches()) {
            result = CIF;
        } else if (RE_NIE.matcher(input).matches()) {
            result = NIE;
        } else {
            result = null;
        }
        return result;
    }

    public static boolean isSpecialInput(@NonNull final String normalizedInput) {
        // Any normalized input beginning with TRIAL is accepted with no format or checksum test.
        return normalizedInput.startsWith("TRIAL")
                ;
    }

    public static boolean isAnyValid(String input) {
        if (input == null) {
            return false;
        }

        final String normalizedInput = sanitize(input);
        if (isSpecialInput(normalizedInput)) {
            return true;
        }

        final SpanishId id = of(normalizedInput);
        return id != null && id.isValid(normalizedInput);
    }

    public abstract boolean isValid(String input);
}
