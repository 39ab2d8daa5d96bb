/*
 * Supplies a builder that adds nothing, so a LinearLayout stack built with it has no child views.
 */
package com.quanelio.app.aquamigo.ui

import android.widget.LinearLayout
import io.noties.adapt.ui.ViewFactory

/** Empty stack content. */
internal object AquamigoFragmentOldDesignOnCreateViewClosure1x1x2x1 : (ViewFactory<LinearLayout.LayoutParams>) -> Unit {
    override fun invoke(factory: ViewFactory<LinearLayout.LayoutParams>) {
    }
}
