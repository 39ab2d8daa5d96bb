/*
 * A factory callback that adds no views. invoke returns without touching the factory it receives.
 */
package com.quanelio.app.delivery.ui.courierInstructions

import android.widget.LinearLayout
import io.noties.adapt.ui.ViewFactory

internal object EmptyBottlesQuantitySelectionDialogCreateViewClosure1x1x4x1x2 : (ViewFactory<out LinearLayout.LayoutParams>) -> Unit {

    override fun invoke(factory: ViewFactory<out LinearLayout.LayoutParams>) {

    }
}
