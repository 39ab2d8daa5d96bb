/*
 * A key listener that accepts only the ten decimal digits and reports back the input type it was
 * built with.
 */
package com.quanelio.ui.pin;

import android.text.method.NumberKeyListener;

class PinInputFilter extends NumberKeyListener {

    private static final char[] DIGITS;

    static {

        final char stars = '0';

        final char[] digits = new char[10];
        for (int i = 0; i < digits.length; i++) {
            // Adding i to '0' gives the characters '0' through '9'.
            digits[i] = (char) (i + stars);
        }

        DIGITS = digits;
    }

    private final int inputType;

    /**
     * getInputType returns this stored type, so the field keeps the input type it already had.
     */
    PinInputFilter(int inputType) {
        this.inputType = inputType;
    }

    @Override
    protected char[] getAcceptedChars() {
        return DIGITS;
    }

    @Override
    public int getInputType() {
        return inputType;
    }
}
