/*
 * Callback for a back press that hands no result back.
 */
package com.quanelio.core;

@SuppressWarnings("unused")
public interface OnBackPressedListener {

    void onBackPressed();
}
