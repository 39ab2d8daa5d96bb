package com.quanelio.app.account.ui

import android.widget.FrameLayout
import io.noties.adapt.ui.ViewFactory

internal object CustomerServiceItemBodyClosure : (ViewFactory<out FrameLayout.LayoutParams>) -> Unit {

    override fun invoke(zStack: ViewFactory<out FrameLayout.LayoutParams>) {
        // the stack starts without children, its adapt sets the item
    }
}
