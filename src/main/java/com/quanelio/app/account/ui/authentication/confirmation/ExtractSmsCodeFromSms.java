/*
 * Finds a confirmation code in free text: it returns the first run of four or more consecutive
 * digits, e.g. "Your code 12 is 98765" yields "98765", while "PIN 123" yields null.
 */
package com.quanelio.app.account.ui.authentication.confirmation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class ExtractSmsCodeFromSms {
    private ExtractSmsCodeFromSms() {
    }

    @Nullable
    public static String extractCode(@NonNull String message) {
        final Pattern pattern = Pattern.compile("(\\d{4,})");
        final Matcher matcher = pattern.matcher(message);
        if (matcher.find()) {
            return matcher.group(1);
        }
        return null;
    }
}
