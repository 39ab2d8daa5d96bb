package com.quanelio.core.utils;

import android.os.Build;

public abstract class Android {

    /**
     * The SDK level of the device ({@link Build.VERSION#SDK_INT}).
     */
    public static final int version = Build.VERSION.SDK_INT;

    /**
     * Abstract with a private constructor, so the class can have neither instances nor subclasses
     * elsewhere.
     */
    private Android() { /* no instances */ }
}
