/*
 * Provides a children callback for a LinearLayout-based factory that leaves the container empty,
 * and a single shared object can be reused.
 */
package com.quanelio.app.customersupport.ui.summermove

import android.widget.LinearLayout
import io.noties.adapt.ui.ViewFactory

// Intentionally adds no children
internal object SummerMoveExistingAddressPickerFragmentOnCreateViewClosure1x1x1x1x1 : (ViewFactory<out LinearLayout.LayoutParams>) -> Unit {
    override fun invoke(factory: ViewFactory<out LinearLayout.LayoutParams>) {}
}
