/*
 * Chain step that requires the whole input to match a regex and fails with the given message
 * otherwise.
 */
package com.quanelio.ui.inputvalidator.set;

import com.quanelio.ui.inputvalidator.InputValidator;
import com.quanelio.ui.inputvalidator.InputValidatorException;

import java.util.regex.Pattern;

public abstract class Matches implements InputValidator.Validate<String, String> {

    /**
     * The private constructor limits subclasses to nested ones, so instances come from create.
     */
    private Matches() {
    }

    public static Matches create(Pattern pattern, String message) {
        return new Impl(pattern, message);
    }

    static class Impl extends Matches {

        private final Pattern pattern;
        private final String message;

        Impl(Pattern pattern, String message) {
            this.pattern = pattern;
            this.message = message;
        }

        @Override
        public String validate(String input) throws InputValidatorException {
            // matches() needs the entire string to match. With pattern \d+, "12a" fails.
            if (!pattern.matcher(input).matches()) {
                throw InputValidator.error(message);
            }
            return input;
        }
    }

}
