/*
 * Builder callback that leaves the LinearLayout factory untouched, so the element it configures
 * gets no child views.
 */
package com.quanelio.app.customersupport.ui.summermove

import android.widget.LinearLayout
import io.noties.adapt.ui.ViewFactory

internal object SummerMoveOptionListFragmentOnCreateViewClosure1x1x2x1x1 : (ViewFactory<out LinearLayout.LayoutParams>) -> Unit {
    // Adds no children
    override fun invoke(factory: ViewFactory<out LinearLayout.LayoutParams>) {}
}
