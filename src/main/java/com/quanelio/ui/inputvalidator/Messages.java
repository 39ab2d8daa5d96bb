/*
 * Builds InputValidator.Message values. Raw returns its stored string whatever Context it is
 * given.
 */
package com.quanelio.ui.inputvalidator;

import android.content.Context;

import androidx.annotation.NonNull;

abstract class Messages {

    static InputValidator.Message message(String raw) {
        return new Raw(raw);
    }

    static class Raw implements InputValidator.Message {

        private final String raw;

        Raw(String raw) {
            this.raw = raw;
        }

        @NonNull
        @Override
        public String get(@NonNull Context context) {
            return raw;
        }
    }

    private Messages() {
    }
}
