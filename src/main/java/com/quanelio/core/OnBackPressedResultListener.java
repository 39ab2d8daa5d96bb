/*
 * Back-press callback that returns a boolean for the caller to act on.
 */
package com.quanelio.core;

public interface OnBackPressedResultListener {
    boolean onBackPressed();
}
