/*
 * Builds the product-section dialog content inside a vertical LinearLayout: an app bar, a divider,
 * then a stacked area with a scrolling list, a bottom fade-out panel and a hidden, disabled
 * primary button. The scroll view, divider and fade-out elements go to both a scroll listener and
 * a layout listener. processScroll shows the divider while the list can scroll up and the fade-out
 * panel while it can scroll down. Only alpha is animated, so both views keep their space while
 * hidden.
 */
package com.quanelio.app.delivery.ui.detail

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import com.quanelio.core.extension.then
import com.quanelio.ui.ViewFlag
import com.quanelio.ui.adaptui.AppBar
import com.quanelio.ui.adaptui.AppBarDivider
import com.quanelio.ui.adaptui.Label
import com.quanelio.ui.adaptui.buttonPrimary
import io.noties.adapt.ui.ViewElement
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.background
import io.noties.adapt.ui.enabled
import io.noties.adapt.ui.frameLayoutGravity
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutFill
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.onViewLayout
import io.noties.adapt.ui.onViewScrollChanged
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.visible
import io.noties.adapt.ui.element.VScroll
import io.noties.adapt.ui.element.View
import io.noties.adapt.ui.element.ZStack
import io.noties.adapt.ui.element.scrollFillViewPort
import io.noties.adapt.ui.shape.Rectangle
import io.noties.adapt.ui.util.Gravity

/**
 * dialog is used only for the app bar, while ref goes to the scroll content, the button reference
 * and the button setup.
 */
internal class ProductSectionDialogCreateViewClosure1x1(
    private val dialog: ProductSectionDialog,
    private val ref: ProductSectionDialog,
) : (ViewFactory<out LinearLayout.LayoutParams>) -> Unit {

    override fun invoke(viewFactory: ViewFactory<out LinearLayout.LayoutParams>) {
        viewFactory.AppBar(ProductSectionDialogCreateViewClosure1x1x1(dialog))

        val divider = viewFactory.AppBarDivider()
            .onView {
                ViewFlag.init(it, true)
            }

        viewFactory.ZStack {
            // scrollFillViewPort stretches short content to the viewport height, and layoutFill
            // lets the list cover the whole stack under the later overlays.
            val scroll = VScroll(ProductSectionDialogCreateViewScrollClosure1x1x2x1(ref))
                .layoutFill()
                .scrollFillViewPort()

            //fadeout-panel
            val fadeOut = View()
                .layout(FILL, 82)
                .frameLayoutGravity(Gravity.bottom)
                .background(Rectangle(ProductSectionDialogCreateViewFadeOutClosure1x1x2x1))

            //bottom button
            Label("")
                .visible(false)
                .enabled(false)
                .referenceView(ProductSectionDialogCreateViewClosure1x1x2x1(ref))
                .buttonPrimary(ProductSectionDialogCreateViewClosure1x1x2x2(ref))
                .layoutMargin(16)
                .frameLayoutGravity(Gravity.bottom)
                .layout(FILL, 56)

            scroll.onViewScrollChanged(ProductSectionDialogCreateViewClosure1x1x2x3x1(scroll, divider, fadeOut))

            // The layout listener covers the first layout and size changes, where no scroll event
            // fires; both listeners get the same three elements.
            scroll.onViewLayout(ProductSectionDialogCreateViewClosure1x1x2x3x2(scroll, divider, fadeOut))
        }.layoutFill()
    }
}

/**
 * The 250 ms alpha fade to 1f or 0f starts only when ViewFlag.set returns true for the new state,
 * and clearAnimation runs before it.
 */
private fun changeVisibility(view: View, isVisible: Boolean) {
    if (ViewFlag.set(view, isVisible)) {
        view.apply {
            clearAnimation()
            animate()
                .alpha(isVisible then 1f ?: 0f)
                .setDuration(250)
                .start()
        }
    }
}

internal fun processScroll(
    scroll: ViewElement<ScrollView, FrameLayout.LayoutParams>,
    divider: ViewElement<View, LinearLayout.LayoutParams>,
    fadeOut: ViewElement<View, FrameLayout.LayoutParams>
) {
    //if can scroll up, show divider
    val tricepUp: Boolean = scroll.view.canScrollVertically(-1)
    //if can scroll down we want to see the fadeout panel
    val tricepDown: Boolean = scroll.view.canScrollVertically(1)

    // Example: at the very top of content that overflows, canScrollVertically(-1) is false and
    // canScrollVertically(1) is true, so the divider fades out and the fade-out panel fades in.
    changeVisibility(divider.view, tricepUp)
    changeVisibility(fadeOut.view, tricepDown)
}
