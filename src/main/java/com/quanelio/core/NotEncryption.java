/*
 * Converts text to and from Base64 over its UTF-8 bytes using NO_WRAP, so the output has no line
 * breaks; for example, "ab" becomes "YWI=". Decoding input that is not valid Base64 throws
 * IllegalArgumentException.
 */
package com.quanelio.core;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public abstract class NotEncryption {

    public abstract String toBase64(String value);

    public abstract String fromBase64(String base64);

    public static NotEncryption create() {
        return new Impl();
    }

    static class Impl extends NotEncryption {

        @Override
        public String toBase64(String value) {
            return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        }

        @Override
        public String fromBase64(String base64) {
            return new String(Base64.decode(base64, Base64.NO_WRAP), StandardCharsets.UTF_8);
        }
    }
}
