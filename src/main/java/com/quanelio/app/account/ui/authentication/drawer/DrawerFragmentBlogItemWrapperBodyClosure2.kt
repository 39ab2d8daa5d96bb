/*
 * Sets a LinearLayout's layout params to fill its parent's width, with zero height and weight 1.
 */
package com.quanelio.app.account.ui.authentication.drawer

import android.view.ViewGroup
import android.widget.LinearLayout
import io.noties.adapt.ui.ViewFactory

internal class DrawerFragmentBlogItemWrapperBodyClosure2(val factory: ViewFactory<out ViewGroup.LayoutParams>) : Function1<LinearLayout, Unit> {
    override operator fun invoke(it: LinearLayout) {
        // Height 0 with weight 1 lets a vertical parent give this view its leftover height.
        it.layoutParams = LinearLayout.LayoutParams(factory.FILL, 0, 1.0f)
    }
}
