/*
 * Hides or shows the soft keyboard through InputMethodManager. The Activity form delegates to the
 * View form using the currently focused view, whose window token identifies the window.
 */
package com.quanelio.core.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;

import io.noties.debug.Debug;

public abstract class KeyboardUtil {

    public static void hide(@NonNull Activity a) {
        final View currentFocus = a.getCurrentFocus();
        // With no focused view there is no window token to use, so nothing happens.
        if (currentFocus != null) {
            hide(currentFocus);
        }
    }

    public static void hide(@NonNull View v) {
        final Context context = v.getContext();
        // getSystemService may return null, in which case the call is skipped.
        final InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            try {
                // Flag 0 requests no special hide behaviour. Any failure is logged rather than
                // thrown.
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            } catch (Throwable t) {
                Debug.e(t);
            }
        }
    }

    public static void show(@NonNull View v) {
        final Context context = v.getContext();
        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            try {
                // Flag 0 makes an explicit show request. Failures are logged rather than thrown.
                imm.showSoftInput(v, 0);
            } catch (Throwable t) {
                Debug.e(t);
            }
        }
    }
    private KeyboardUtil() { /* no instances */ }
}
