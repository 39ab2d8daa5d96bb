/*
 * Builds a horizontal button bar tied to a ScrollView. On each scroll, pre-draw or layout of that
 * ScrollView, trigger checks whether the content still extends below the visible area and sets the
 * bar's activated state. The activated state switches the bar's background to white with a thin
 * divider line. Before each draw, the bar pads the ScrollView's bottom by its own height plus 24
 * dp and turns off clipToPadding, so the content can scroll clear of the bar.
 */
package com.quanelio.ui.adaptui

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.annotation.Dimension
import com.quanelio.R
import com.quanelio.core.extension.FromPxToDip
import com.quanelio.ui.assets.Colors
import io.noties.adapt.ui.ViewElement
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.activated
import io.noties.adapt.ui.background
import io.noties.adapt.ui.clipToPadding
import io.noties.adapt.ui.element.ElementGroup
import io.noties.adapt.ui.element.ElementViewFactory
import io.noties.adapt.ui.onViewLayout
import io.noties.adapt.ui.onViewPreDraw
import io.noties.adapt.ui.onViewScrollChanged
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.shape.Rectangle
import io.noties.adapt.ui.shape.StatefulShape
import io.noties.adapt.ui.util.Gravity

fun <V : ScrollView, LP : FrameLayout.LayoutParams> ViewFactory<LP>.HButtonsContainer(
    scrollViewElement: ViewElement<V, LP>,
    children: ViewFactory<FrameLayout.LayoutParams>.() -> Unit
): ViewElement<LinearLayout, LP> {
    // Shared between the listeners and the private builder; trigger does nothing until the builder
    // stores its callback here.
    var e: ((Boolean) -> Unit)? = null

    // We need to ensure we also compute this when ScrollView is scrolled
    scrollViewElement
        .onViewScrollChanged { _, _, _ -> scrollViewElement.trigger(e) }
        .onViewPreDraw { scrollViewElement.trigger(e) }
        .onViewLayout { _, _, _ -> scrollViewElement.trigger(e) }

    return HButtonsContainer(
        subscriber = { e = it },
        element = scrollViewElement,
        children = children
    )
}

// Reports whether the scroll content still extends below the visible area
private fun <V : ScrollView, LP : FrameLayout.LayoutParams> ViewElement<V, LP>.trigger(
    subscriber: ((Boolean) -> Unit)?
) = subscriber?.let { s ->
    val view = this.view

    // Visible height inside the padding: a height of 800 with paddings 0 and 100 gives 700.
    val parentH = view.height - view.paddingTop - view.paddingBottom

    // Only a single child is measured; any other child count gives 0, so the result is false.
    val childH = if (view.childCount == 1)
        view.getChildAt(0)?.height ?: 0
    else
        0
    // Example: a child of 1000, visible 700 and scrollY 200 give 900 < 1000, so true; at scrollY
    // 300 the result is false.
    s.invoke(
        childH >= parentH && parentH + view.scrollY < childH
    )
}

private fun <LP : FrameLayout.LayoutParams> ViewFactory<LP>.HButtonsContainer(
    subscriber: ((Boolean) -> Unit) -> Unit,
    element: ViewElement<out ViewGroup, *>,
    @Dimension(unit = Dimension.DP) additionalBottomPadding: Int = 24,
    children: ViewFactory<FrameLayout.LayoutParams>.() -> Unit
): ViewElement<LinearLayout, LP> {
    val el = HStackFrame { children(this) }
        .background(
            StatefulShape.drawable {

                activated = Rectangle {
                    fill(Colors.white)

                    add(Rectangle {
                        size(height = 1)
                        fill(Colors.get(R.color.divider_color))
                    })
                }

                default = Rectangle()
            }
        )
        .onViewPreDraw {
            // The bar's pixel height is converted to dp, so a 48 dp bar gives 72 dp of bottom
            // padding.
            element
                .padding(bottom = it.height.FromPxToDip + additionalBottomPadding)
                .clipToPadding(false)
                .render()
        }

    // The activated state picks the white background; otherwise the empty default applies.
    subscriber {
        el.activated(it).render()
    }

    return el
}



fun <LP : FrameLayout.LayoutParams> ViewFactory<LP>.HStackFrame(
    gravity: Gravity = Gravity.center.leading,
    children: ViewFactory<FrameLayout.LayoutParams>.() -> Unit
): ViewElement<LinearLayout, LP> {
    return ElementGroup(
        ElementViewFactory.HStack,
        {
            it.orientation = LinearLayout.HORIZONTAL
            it.gravity = gravity.value
        },
        children
    )
}
