/*
 * Adds a small aqua progress indicator to a frame layout, 24 by 24, placed with center-trailing
 * gravity and an 8 trailing margin, and starts it hidden. The view is written into the fragment's
 * autocompletionLoading property, so the fragment keeps a reference to it.
 */
package com.quanelio.app.customersupport.ui.summermove

import android.widget.FrameLayout

import com.quanelio.ui.adaptui.ProgressIndicator
import com.quanelio.ui.adaptui.progressTint
import com.quanelio.ui.assets.Colors

import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.frameLayoutGravity
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.util.Gravity
import io.noties.adapt.ui.visible

internal class SummerMoveAddNewAddressFragmentOnCreateViewClosure1x1x2x1x1x1x2(private val fragment: SummerMoveAddNewAddressFragment) :
    (ViewFactory<FrameLayout.LayoutParams>) -> Unit {
    /**
     * Its parameter type matches the overlay type of the field builder, which stacks overlay views
     * after an input inside a ZStack.
     */
    override fun invoke(factory: ViewFactory<FrameLayout.LayoutParams>) {
        factory.ProgressIndicator()
            .progressTint(Colors.aqua)
            .layout(24, 24)
            .frameLayoutGravity(Gravity.center.trailing)
            .layoutMargin(trailing = 8)
            .referenceView(fragment::autocompletionLoading)
            .visible(false)
    }
}
