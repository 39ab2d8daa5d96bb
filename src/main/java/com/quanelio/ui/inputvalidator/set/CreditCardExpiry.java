/*
 * Chain step that strips the input down to digits and slashes, checks the result against a
 * month/year pattern, and returns the cleaned string rather than the original.
 */
package com.quanelio.ui.inputvalidator.set;

import com.quanelio.ui.inputvalidator.InputValidator;
import com.quanelio.ui.inputvalidator.InputValidatorException;

import java.util.regex.Pattern;

/**
 * Ensures that input String is a CreditCard expiry (MM/YY)
 */
public class CreditCardExpiry implements InputValidator.Validate<String, String> {

    // 1/22 | 01/22 | 10/22

    private final Pattern RE = Pattern.compile("^([1-9]|0[1-9]|1[0-2])\\/[2-9]\\d{1,3}$");

    @Override
    public String validate(String input) throws InputValidatorException {

        // Drops spaces and other separators. For example, "1 / 45" becomes "1/45", which matches.
        final StringBuilder builder = new StringBuilder();

        final int length = input.length();
        char c;
        for (int i = 0; i < length; i++) {
            c = input.charAt(i);
            if (Character.isDigit(c) || c == '/') {
                builder.append(c);
            }
        }

        final String clean = builder.toString();

        // The month must be 1-9, 01-09 or 10-12, and the year 2 to 4 digits starting with 2-9.
        // "13/45" fails on the month.
        if (!RE.matcher(clean).matches()) {
            throw InputValidator.error(" ");
        }

        return clean;
    }

}
