/*
 * Builder that adds nothing, so invoking it on any VStack factory leaves that stack empty.
 */
package com.quanelio.app.delivery.ui.courierInstructions

import android.widget.LinearLayout
import io.noties.adapt.ui.ViewFactory

internal object CourierInstructionsListFragmentOnCreateViewClosure1x1x1x1x1 : (ViewFactory<LinearLayout.LayoutParams>) -> Unit {
    override fun invoke(vStack: ViewFactory<LinearLayout.LayoutParams>) = Unit
}
