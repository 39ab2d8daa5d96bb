/*
 * A DebugOutput for the noties debug library whose static accessors, log and isDebug each throw
 * IllegalStateException with an empty message; its only constructor is private.
 */
package com.quanelio.core.log;

import android.content.Context;

import io.noties.debug.DebugOutput;
import io.noties.debug.Level;

public abstract class AqsDebugLogOutput implements DebugOutput {

    public static AqsDebugLogOutput shared() {
        throw new IllegalStateException("");
    }

    public static void init(Context context) {
        throw new IllegalStateException("");
    }

    private AqsDebugLogOutput() {}

    @Override
    public void log(Level level, Throwable throwable, String tag, String message) {
        throw new IllegalStateException("");
    }

    @Override
    public boolean isDebug() {
        throw new IllegalStateException("");
    }
}
