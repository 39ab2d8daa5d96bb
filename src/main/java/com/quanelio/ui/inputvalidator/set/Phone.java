package com.quanelio.ui.inputvalidator.set;

import com.quanelio.strings.L10n;
import com.quanelio.ui.inputvalidator.InputValidator;
import com.quanelio.ui.inputvalidator.InputValidatorException;

/**
 * Validates phone number. Will ensure that number will have at least 8 digits. Will turn any
 * number that contains alphabetic chars as non valid
 */
public class Phone implements InputValidator.Validate<String, String> {

    public static Phone create() {
        return new Phone();
    }

    private static final int MIN_LENGTH = 8;

    @Override
    public String validate(String input) throws InputValidatorException {

        int counter = 0;

        final int length = input.length();
        char c;
        for (int i = 0; i < length; i++) {
            c = input.charAt(i);
            // Any letter rejects at once. Other symbols such as spaces, '+' or '-' are ignored.
            if (Character.isDigit(c)) {
                counter++;
            } else if (Character.isLetter(c)) {
                throw InputValidator.error(L10n.strings().input_error_phone_not_valid());
            }
        }

        // Needs at least 8 digits in total. E.g. "12-34-56-7" has 7 and fails.
        if (counter < MIN_LENGTH) {
            throw InputValidator.error(L10n.strings().input_error_phone_not_valid());
        }

        return input;
    }

}
