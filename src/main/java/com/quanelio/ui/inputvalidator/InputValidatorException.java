/*
 * Carries a validation failure: either a user-facing Message, or a wrapped Throwable with a null
 * message, which isInternalError reports as true.
 */
package com.quanelio.ui.inputvalidator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class InputValidatorException extends Exception {

    @Nullable
    private final InputValidator.Message message;

    InputValidatorException(@Nullable InputValidator.Message message) {
        this.message = message;
    }

    InputValidatorException(@NonNull Throwable throwable) {
        super(throwable);
        this.message = null;
    }

    @Nullable
    public InputValidator.Message message() {
        return message;
    }

    public boolean isInternalError() {
        return message == null;
    }
}
