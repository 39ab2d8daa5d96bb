/*
 * Builds string validators for names, emails, phone numbers and postal codes by chaining steps
 * onto a CharSequence validator. Callers get an instance from create(), which returns Impl. Impl
 * shares one instance of each generic step across all chains and adds a pattern or phone step at
 * the end. Each chain runs an emptiness check first and then converts to String, so every later
 * step sees a String.
 */
package com.quanelio.core;

import android.util.Patterns;

import com.quanelio.strings.L10n;
import com.quanelio.ui.inputvalidator.InputValidator;
import com.quanelio.ui.inputvalidator.set.Matches;
import com.quanelio.ui.inputvalidator.set.NotEmpty;
import com.quanelio.ui.inputvalidator.set.NotEmptyTrimmed;
import com.quanelio.ui.inputvalidator.set.Phone;
import com.quanelio.ui.inputvalidator.set.ToString;

import java.util.regex.Pattern;

public abstract class InputValidators {

    public abstract InputValidator<String> nameValidator();

    public abstract InputValidator<String> emailValidator();

    public abstract InputValidator<String> phoneValidator();

    public abstract InputValidator<String> postalCodeValidator();

    static InputValidators create() {
        return new Impl();
    }

    static class Impl extends InputValidators {

        private final NotEmpty notEmpty = NotEmpty.create();
        private final NotEmptyTrimmed notEmptyTrimmed = NotEmptyTrimmed.create();
        private final ToString<CharSequence> toString = ToString.create();

        /**
         * Anchored at both ends, so only exactly five digits pass: "28001" matches, while "2800"
         * and "280011" fail.
         */
        private static final Pattern POSTAL_CODE = Pattern.compile("^\\d{5}$");

        @Override
        public InputValidator<String> nameValidator() {
            // No pattern step here, so any value that passes the trimmed emptiness check is
            // accepted.
            return InputValidator.<CharSequence>create()
                    .map(notEmptyTrimmed)
                    .map(toString);
        }

        @Override
        public InputValidator<String> emailValidator() {
            // The error text is read from L10n each time this method runs, so a chain carries the
            // language that was current when it was built.
            return InputValidator.<CharSequence>create()
                    .map(notEmpty).map(toString)
                    .map(Matches.create(Patterns.EMAIL_ADDRESS, L10n.strings().input_error_email_not_valid()));
        }

        @Override
        public InputValidator<String> phoneValidator() {
            return InputValidator.<CharSequence>create()
                    .map(notEmpty).map(toString)
                    .map(Phone.create());
        }

        @Override
        public InputValidator<String> postalCodeValidator() {
            return InputValidator.<CharSequence>create()
                    .map(notEmptyTrimmed).map(toString)
                    .map(Matches.create(POSTAL_CODE, L10n.strings().input_error_postal_code_not_valid()));
        }
    }
}
