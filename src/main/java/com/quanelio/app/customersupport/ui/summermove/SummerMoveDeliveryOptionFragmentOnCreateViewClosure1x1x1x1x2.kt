/*
 * Builder callback for a linear-layout ViewFactory; invoking it leaves the factory unchanged, so
 * it contributes nothing.
 */
package com.quanelio.app.customersupport.ui.summermove

import android.widget.LinearLayout
import io.noties.adapt.ui.ViewFactory

internal object SummerMoveDeliveryOptionFragmentOnCreateViewClosure1x1x1x1x2 :
    (ViewFactory<LinearLayout.LayoutParams>) -> Unit {
    override fun invoke(factory: ViewFactory<LinearLayout.LayoutParams>) {
        // adds no views
    }
}
