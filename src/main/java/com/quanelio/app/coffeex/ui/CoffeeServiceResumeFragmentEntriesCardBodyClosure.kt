/*
 * Body for the entries card's vertical stack that adds no views, so invoking it leaves the stack
 * unchanged.
 */
package com.quanelio.app.coffeex.ui

import android.widget.LinearLayout

import io.noties.adapt.ui.ViewFactory

internal object CoffeeServiceResumeFragmentEntriesCardBodyClosure : Function1<ViewFactory<LinearLayout.LayoutParams>, Unit> {

    override fun invoke(vStack: ViewFactory<LinearLayout.LayoutParams>) {
        // starts without children
    }
}
