/*
 * Chain step that converts its input to a String with toString, so String-typed steps can follow
 * CharSequence ones. A null input throws, and the chain wraps that as an internal error.
 */
package com.quanelio.ui.inputvalidator.set;

import com.quanelio.ui.inputvalidator.InputValidator;
import com.quanelio.ui.inputvalidator.InputValidatorException;

public class ToString<T> implements InputValidator.Validate<T, String> {

    public static <T> ToString<T> create() {
        return new ToString<>();
    }

    @Override
    public String validate(T input) throws InputValidatorException {
        return input.toString();
    }
}
