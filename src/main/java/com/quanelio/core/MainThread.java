/*
 * Runs work on the Android main thread through one Handler bound to the main Looper. runOnMain
 * executes inline when already on that thread, while post always queues.
 */
package com.quanelio.core;

import android.os.Handler;
import android.os.Looper;

public abstract class MainThread {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    private MainThread() {
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }

    public static void runOnMain(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
}
