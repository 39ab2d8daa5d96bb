/*
 * Chain step that rejects input with nothing left after trimming, using the localized "required"
 * message.
 */
package com.quanelio.ui.inputvalidator.set;

import android.text.TextUtils;

import com.quanelio.strings.L10n;
import com.quanelio.ui.inputvalidator.InputValidator;
import com.quanelio.ui.inputvalidator.InputValidatorException;

/**
 * Ensures that input CharSequence is neither null nor empty (zero length) when trimmed
 */
public class NotEmptyTrimmed implements InputValidator.Validate<CharSequence, CharSequence> {

    public static NotEmptyTrimmed create() {
        return new NotEmptyTrimmed();
    }

    @Override
    public CharSequence validate(CharSequence input) throws InputValidatorException {
        // getTrimmedLength ignores leading and trailing chars up to ' ', so "  " counts as 0 and
        // fails.
        if (TextUtils.getTrimmedLength(input) == 0) {
            throw InputValidator.error(L10n.strings().input_error_required());
        }
        return input;
    }

}
