/*
 * Content block that adds no views. It is used where a LinearLayout builder needs a closure but
 * nothing should be drawn.
 */
package com.quanelio.app.prime.ui

import android.widget.LinearLayout

import io.noties.adapt.ui.ViewFactory

internal object PrimeResumeFragmentOnCreateViewClosure1x1x2x1 : (ViewFactory<out LinearLayout.LayoutParams>) -> Unit {

    override fun invoke(factory: ViewFactory<out LinearLayout.LayoutParams>) {
        // Intentionally empty content
    }
}
