/*
 * Keeps an immutable chain of Validate steps. map copies the chain with one step appended and
 * returns it as a new validator. validate feeds the input through each step in order, passing each
 * result on to the next step.
 */
package com.quanelio.ui.inputvalidator;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class InputValidatorImpl<T> extends InputValidator<T> {

    private final List<Validate> list;

    InputValidatorImpl() {
        // With an empty chain, validate returns the input unchanged.
        this(Collections.emptyList());
    }

    private InputValidatorImpl(@NonNull List<Validate> list) {
        this.list = list;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public <OUT> InputValidator<OUT> map(@NonNull Validate<T, OUT> validate) {
        // Copying leaves this validator's chain untouched, so several chains can branch from one
        // shared base.
        final List<Validate> list = new ArrayList<>(this.list.size() + 1);
        list.addAll(this.list);
        list.add(validate);
        return new InputValidatorImpl<>(list);
    }

    @SuppressWarnings("unchecked")
    @Override
    public T validate(CharSequence input) throws InputValidatorException {
        Object object = input;
        for (Validate v : this.list) {
            try {
                object = v.validate(object);
            } catch (Throwable throwable) {
                if (throwable instanceof InputValidatorException) {
                    throw (InputValidatorException) throwable;
                } else {
                    throw new InputValidatorException(throwable);
                }
            }
        }
        return (T) object;
    }

    @Override
    public boolean isValid(CharSequence input) {
        // Runs the full chain and turns any failure, internal or not, into false.
        try {
            validate(input);
            return true;
        } catch (InputValidatorException e) {
            return false;
        }
    }
}
