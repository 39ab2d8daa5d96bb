/*
 * Chain step that rejects input shorter than 3 chars.
 */
package com.quanelio.ui.inputvalidator.set;

import com.quanelio.ui.inputvalidator.InputValidator;
import com.quanelio.ui.inputvalidator.InputValidatorException;

/**
 * Ensures that input string is a CreditCard Cvv
 */
public class CreditCardCvv implements InputValidator.Validate<String, String> {

    @Override
    public String validate(String input) throws InputValidatorException {
        final int length = input.length();
        // Only length is checked here: 3 or more chars pass, with no upper limit.
        if (length < 3) {
            throw InputValidator.error(" ");
        }
        return input;
    }

}
