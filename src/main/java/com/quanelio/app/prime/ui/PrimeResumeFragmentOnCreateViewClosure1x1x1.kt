/*
 * Adds the app bar FAQ icon to a builder whose children use FrameLayout params. with(fragment)
 * supplies the fragment as the receiver that AppBarFaqIcon needs.
 */
package com.quanelio.app.prime.ui

import android.widget.FrameLayout

import io.noties.adapt.ui.ViewFactory

internal class PrimeResumeFragmentOnCreateViewClosure1x1x1(
        private val fragment: PrimeResumeFragment
) : (ViewFactory<out FrameLayout.LayoutParams>) -> Unit {

    override fun invoke(factory: ViewFactory<out FrameLayout.LayoutParams>) {
        with(fragment) {
            factory.AppBarFaqIcon()
        }
    }
}
