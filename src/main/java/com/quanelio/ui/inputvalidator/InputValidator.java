package com.quanelio.ui.inputvalidator;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Immutable chain of conversion steps. Each map returns a new validator and leaves this one
 * unchanged.
 */
public abstract class InputValidator<T> {

    // supports only CharSequence input
    abstract public boolean isValid(CharSequence input);

    /**
     * @see InputValidatorException
     */
    abstract public T validate(CharSequence input) throws InputValidatorException;

    abstract public <OUT> InputValidator<OUT> map(Validate<T, OUT> validate);

    /**
     * Returns rather than throws, so callers write throw error(...). The text is kept as is, not
     * looked up.
     */
    public static InputValidatorException error(String message) {
        return new InputValidatorException(Messages.message(message));
    }

    /**
     * Starts with no steps, so validate returns the input unchanged.
     */
    public static InputValidator<CharSequence> create() {
        return new InputValidatorImpl<>();
    }

    public interface Validate<IN, OUT> {

        /**
         * Should throw InputValidatorException in order to signal that the {@link IN}
         * object cannot be converted to {@link OUT}
         */
        OUT validate(IN input) throws InputValidatorException;
    }

    public interface Message {

        // returns message given a Context instance
        String get(@NonNull Context context);
    }
}
