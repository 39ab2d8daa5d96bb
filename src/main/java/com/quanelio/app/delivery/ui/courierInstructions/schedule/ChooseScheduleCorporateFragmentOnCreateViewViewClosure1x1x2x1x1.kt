/*
 * Vertical-stack builder that adds no views, so a stack built with it has no children from this
 * closure.
 */
package com.quanelio.app.delivery.ui.courierInstructions.schedule

import android.widget.LinearLayout
import io.noties.adapt.ui.ViewFactory

internal object ChooseScheduleCorporateFragmentOnCreateViewViewClosure1x1x2x1x1: (ViewFactory<LinearLayout.LayoutParams>) -> Unit {
    override fun invoke(vStack: ViewFactory<LinearLayout.LayoutParams>) {}
}
