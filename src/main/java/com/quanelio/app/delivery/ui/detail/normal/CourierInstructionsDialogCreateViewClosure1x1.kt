/*
 * Builds the courier instructions dialog's content from top to bottom: an app bar, then a divider,
 * then a vertical scroll area that fills the remaining space. The app bar builder and the scroll
 * content builder each receive the same dialog instance.
 */
package com.quanelio.app.delivery.ui.detail.normal

import android.widget.LinearLayout
import com.quanelio.ui.adaptui.AppBar
import com.quanelio.ui.adaptui.AppBarDivider
import com.quanelio.ui.assets.Colors
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.background
import io.noties.adapt.ui.element.VScroll
import io.noties.adapt.ui.element.scrollFillViewPort
import io.noties.adapt.ui.layoutFill

internal class CourierInstructionsDialogCreateViewClosure1x1(private val dialog: CourierInstructionsDialog) : (ViewFactory<LinearLayout.LayoutParams>) -> Unit {
    override fun invoke(v: ViewFactory<LinearLayout.LayoutParams>) {
        v.AppBar(CourierInstructionsDialogCreateViewClosure1x1x1(dialog))
        v.AppBarDivider()
        // layoutFill together with scrollFillViewPort stretches the scroll content to at least the
        // viewport height, so the list background still covers the whole area when the content is
        // short.
        v.VScroll(CourierInstructionsScrollContent(dialog))
                .layoutFill()
                .scrollFillViewPort()
                .background(Colors.listBackground)
    }
}
