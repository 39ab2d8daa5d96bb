/*
 * Adds the FAQ app bar icon to a FrameLayout, placed at the trailing edge and centered vertically,
 * and stores it in the fragment's appBarFaqView so other fragment code can change its visibility.
 */
package com.quanelio.app.aquamigo.ui

import android.widget.FrameLayout
import com.quanelio.R
import com.quanelio.ui.adaptui.AppBarIcon
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.frameLayoutGravity
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.util.Gravity
import io.noties.adapt.ui.visible

internal class AquamigoFragmentOldDesignOnCreateViewClosure1x1x1(
    private val fragment: AquamigoFragmentOldDesign
) : (ViewFactory<FrameLayout.LayoutParams>) -> Unit {

    override fun invoke(factory: ViewFactory<FrameLayout.LayoutParams>) {
        // FAQ icon stays hidden until shown elsewhere
        factory.AppBarIcon(R.drawable.ic_helper_24dp_white)
            .frameLayoutGravity(Gravity.trailing.center)
            .referenceView(fragment::appBarFaqView)
            .visible(false)
    }
}
