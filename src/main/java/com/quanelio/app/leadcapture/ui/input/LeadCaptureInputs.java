/*
 * Links each input field to the shared valid state. A field is marked invalid as soon as it is
 * registered. After every text change its validator runs, and the outcome is stored under the
 * field's view id. input returns this so registrations can be chained.
 */
package com.quanelio.app.leadcapture.ui.input;

import android.text.Editable;

import com.quanelio.ui.inputvalidator.InputValidator;
import com.quanelio.ui.inputvalidator.InputValidatorException;
import com.quanelio.ui.utils.TextWatcherAdapter;
import com.quanelio.ui.widget.InputView;

import io.noties.debug.Debug;

abstract class LeadCaptureInputs {

    static LeadCaptureInputs create(LeadCaptureValidState state) {
        return new Impl(state);
    }

    abstract <T> LeadCaptureInputs input(InputView inputView, InputValidator<T> validator);

    static class Impl extends LeadCaptureInputs {

        private final LeadCaptureValidState state;

        Impl(LeadCaptureValidState state) {
            this.state = state;
        }

        @Override
        <T> LeadCaptureInputs input(InputView inputView, InputValidator<T> validator) {
            // Entries are keyed by view id, so two fields with the same id would share one slot.
            state.setValid(inputView.getId(), false);
            inputView.addTextChangedListener(new TextWatcherAdapter() {
                @Override
                public void afterTextChanged(Editable s) {
                    boolean valid;
                    try {
                        // The validated value is discarded. Only whether validate throws matters
                        // here.
                        validator.validate(s);
                        valid = true;
                    } catch (InputValidatorException e) {
                        // Internal validator errors are logged. An ordinary rejection just marks
                        // the field invalid.
                        if (e.isInternalError()) {
                            Debug.e(e);
                        }
                        valid = false;
                    }
                    state.setValid(inputView.getId(), valid);
                }
            });
            return this;
        }
    }
}
