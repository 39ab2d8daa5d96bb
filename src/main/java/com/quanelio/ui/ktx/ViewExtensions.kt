/*
 * Sets a click listener wrapped in OnClickListenerWithDebounce; passing null clears the listener.
 */
package com.quanelio.ui.ktx

import android.view.View

import com.quanelio.ui.OnClickListenerWithDebounce

fun View.setOnClickListenerWithDebounce(action: ((View) -> Unit)?) {
    setOnClickListener(action?.let { OnClickListenerWithDebounce { view -> it.invoke(view) } })
}
