/*
 * Chain step that applies the Luhn checksum to a digit string and rejects any input whose sum is
 * not a multiple of 10.
 */
package com.quanelio.ui.inputvalidator.set;

import com.quanelio.ui.inputvalidator.InputValidator;
import com.quanelio.ui.inputvalidator.InputValidatorException;

/**
 * Validates a CreditCard number via <a href="https://en.wikipedia.org/wiki/Luhn_algorithm">Luhn algorithm</a>
 */
public class CreditCardNumberLuhn implements InputValidator.Validate<String, String> {

    @Override
    public String validate(String input) throws InputValidatorException {

        int sum = 0;
        boolean alternate = false;

        // Walks from the rightmost digit and doubles every second one. A non-digit makes parseInt
        // throw NumberFormatException, which the chain wraps as an internal error.
        for (int i = input.length() - 1; i >= 0; i--) {

            int n = Integer.parseInt(input.substring(i, i + 1));
            if (alternate) {
                n *= 2;
                if (n > 9) {
                    // Same as summing the two digits of the doubled value. For example, "59" gives
                    // 9 + (10 % 10 + 1) = 10, which passes.
                    n = (n % 10) + 1;
                }
            }
            sum += n;
            alternate = !alternate;
        }

        // An empty input leaves sum at 0 and is accepted here.
        if (sum % 10 != 0) {
            throw InputValidator.error(" ");
        }

        return input;
    }

}
