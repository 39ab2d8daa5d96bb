/*
 * Chain step that rejects null or zero-length input with the localized "required" message.
 */
package com.quanelio.ui.inputvalidator.set;

import android.text.TextUtils;

import com.quanelio.strings.L10n;
import com.quanelio.ui.inputvalidator.InputValidator;
import com.quanelio.ui.inputvalidator.InputValidatorException;

/**
 * Ensures that input String is neither null nor empty (zero length)
 */
public class NotEmpty implements InputValidator.Validate<CharSequence, CharSequence> {

    public static NotEmpty create() {
        return new NotEmpty();
    }

    @Override
    public CharSequence validate(CharSequence input) throws InputValidatorException {
        // Whitespace-only input such as "  " has length above 0 and passes.
        if (TextUtils.isEmpty(input)) {
            throw InputValidator.error(L10n.strings().input_error_required());
        }
        return input;
    }

}
