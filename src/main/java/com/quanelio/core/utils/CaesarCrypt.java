/*
 * Shifts ASCII digits and Latin letters by a signed offset inside one 62-position cycle, ordered
 * digits, then upper-case, then lower-case. encrypt and decrypt call the same shift with opposite
 * signs, so one undoes the other. Every other character is copied unchanged.
 */
package com.quanelio.core.utils;

import androidx.annotation.NonNull;

public abstract class CaesarCrypt {

    // Digits, upper-case and lower-case letters are shifted together within a single
    // cycle of 62 characters; any other character is copied unchanged.

    /**
     * Number of digits to deal with
     */
    private static final int DIGITS = 10;
    /**
     * Number of letters (latin leters)
     */
    private static final int LETTERS = 26;

    public static String encrypt(@NonNull String input, int offset) {
        return shift(input, offset);
    }

    public static String decrypt(@NonNull String input, int offset) {
        return shift(input, -offset);
    }

    static String shift(@NonNull String input, int shift) {
        final int length = input.length();
        @SuppressWarnings("MagicNumber")
        final StringBuilder outputBuilder = new StringBuilder(length);

        for (int i = 0; i < length; i++) {
            final char c = input.charAt(i);
            final int index;
            if (c >= '0' && c <= '9') {
                index = c - '0';
            } else if (c >= 'A' && c <= 'Z') {
                // Maps 'A'..'Z' to 10..35, since 'A' - ('A' - 10) = 10.
                index = c - ('A' - 10);
            } else if (c >= 'a' && c <= 'z') {
                // Maps 'a'..'z' to 36..61, since 'a' - ('a' - 36) = 36.
                index = c - ('a' - 10 -26);
            } else {
                index = -1;
            }

            if (index == -1) {
                outputBuilder.append(c);
            } else {
                int cycle = 0;
                final int cycleLength = DIGITS + LETTERS + LETTERS;
                // Java's % keeps the sign of the dividend, so result lies in -61..61. Adding 62 to
                // a negative result wraps it. For example, '0' with shift -1 gives -1, then
                // position 61, which is 'z'.
                final int result = ((index + shift) % cycleLength);
                if (result < 0) {
                    cycle += cycleLength;
                }

                final int position = cycle + result;
                final char newC;
                // Positions 36..61 become lower-case, 10..35 upper-case and 0..9 digits. For
                // example, 'z' (61) with shift 1 gives 62 % 62 = 0, which is '0'.
                if (position >= DIGITS + LETTERS) {
                    newC = (char) ('a' + (position - DIGITS - LETTERS));
                } else if (position >= DIGITS) {
                    newC = (char) ('A' + (position - DIGITS));
                } else {
                    newC = (char) ('0' + position);
                }

                outputBuilder.append(newC);
            }
        }

        return outputBuilder.toString();
    }

    private CaesarCrypt() { /* no instances */ }
}
