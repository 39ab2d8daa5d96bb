package com.quanelio.ui.inputvalidator.set;

import com.quanelio.ui.inputvalidator.InputValidator;
import com.quanelio.ui.inputvalidator.InputValidatorException;

/**
 * Ensures that Strings length is at least amount of chars in a CreditCard number
 */
public class CreditCardNumberLength implements InputValidator.Validate<String, String> {

    @Override
    public String validate(String input) throws InputValidatorException {

        final int length = input.length();
        // Bounds are inclusive: 12 to 19 chars pass. Every char counts, separators included.
        if (length < 12 || length > 19) {
            throw InputValidator.error(" ");
        }
        return input;
    }

}
