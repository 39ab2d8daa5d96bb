/*
 * Pins a button container to the bottom of a scroll view or recycler view and gives it a white
 * fill with a divider line only while content remains below the visible area. Each public builder
 * keeps a callback reference and hooks the scrolling view's events to recompute whether it can
 * still scroll down. It hands a registration lambda to the private builder, which creates the
 * container and fills that reference with a callback that toggles the container's activated state.
 * On each pre-draw the builder also pads the scrolling view's bottom by the container's height.
 */
package com.quanelio.ui.adaptui

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ScrollView
import androidx.recyclerview.widget.RecyclerView
import com.quanelio.R
import com.quanelio.core.extension.fromPxToDip
import com.quanelio.ui.assets.Colors
import io.noties.adapt.ui.ViewElement
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.activated
import io.noties.adapt.ui.background
import io.noties.adapt.ui.clipToPadding
import io.noties.adapt.ui.frameLayoutGravity
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.onViewLayout
import io.noties.adapt.ui.onViewPreDraw
import io.noties.adapt.ui.onViewScrollChanged
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.element.ZStack
import io.noties.adapt.ui.shape.Rectangle
import io.noties.adapt.ui.shape.StatefulShape
import io.noties.adapt.ui.util.Gravity
import kotlin.jvm.internal.Ref

fun <V : ScrollView, LP : FrameLayout.LayoutParams> ViewFactory<out LP>.PrimaryButtonContainer_ScrollView(
    scrollViewElement: ViewElement<V, LP>,
    children: ViewFactory<out FrameLayout.LayoutParams>.() -> Unit,
): ViewElement<FrameLayout, LP> {
    // Stays empty until PrimaryButtonContainer registers its callback, so any scroll or layout
    // event before then is ignored by the early return.
    val callbackPointer = Ref.ObjectRef<((Boolean) -> Unit)?>()
    fun triggerScrollView() {
        val callback = callbackPointer.element ?: return
        val scrollView = scrollViewElement.view
        // visible height of the scroll view without its paddings
        val scrollViewScrollHeight = scrollView.height - scrollView.paddingTop - scrollView.paddingBottom

        // Only a single direct child is measured; with zero or several children the content height
        // counts as 0 and canScroll ends up false.
        val firstChild = scrollView.takeIf { it.childCount == 1 }?.getChildAt(0)
        val scrollViewContentHeight = firstChild?.height ?: 0

        // Example: viewport 800, content 1200 and scrollY 300 give 1100 < 1200, so true; at
        // scrollY 400 the sum is 1200, not less, so false.
        val canScroll = scrollViewContentHeight >= scrollViewScrollHeight
                && scrollViewScrollHeight + scrollView.scrollY < scrollViewContentHeight
        callback(canScroll)
    }
    // Pre-draw and layout are hooked as well as scrolling because padding or size changes alter
    // the result without any scroll.
    scrollViewElement
        .onViewScrollChanged { _, _, _ -> triggerScrollView() }
        .onViewPreDraw { triggerScrollView() }
        .onViewLayout { _, _, _ -> triggerScrollView() }

    return PrimaryButtonContainer(
        callbackRegister = {
            callbackPointer.element = it
        },
        element = scrollViewElement,
        additionalBottomPadding = 24,
        children = children
    )
}

internal fun <V : RecyclerView, LP : FrameLayout.LayoutParams> triggerRecyclerView(
    callbackPointer: Ref.ObjectRef<((Boolean) -> Unit)?>,
    recyclerViewElement: ViewElement<V, LP>
) {
    val callback = callbackPointer.element ?: return
    val recyclerView = recyclerViewElement.view
    // Direction 1 asks whether the list can still move toward its end, meaning items remain below.
    val canScroll = recyclerView.canScrollVertically(1)
    callback(canScroll)
}

fun <V : RecyclerView, LP : FrameLayout.LayoutParams> ViewFactory<out LP>.PrimaryButtonContainer_RecyclerView(
    recyclerElement: ViewElement<V, LP>,
    children: ViewFactory<out FrameLayout.LayoutParams>.() -> Unit,
): ViewElement<FrameLayout, LP> {
    val callbackPointer = Ref.ObjectRef<((Boolean) -> Unit)?>()

    recyclerElement
        .onViewPreDraw {
            triggerRecyclerView(callbackPointer, recyclerElement)
        }.onViewLayout { _, _, _ ->
            triggerRecyclerView(callbackPointer, recyclerElement)
        }.onView {
            // Scroll callbacks cover movement, while the pre-draw and layout hooks above cover
            // adapter or size changes that happen without scrolling.
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    triggerRecyclerView(callbackPointer, recyclerElement)
                }
            })
        }

    return PrimaryButtonContainer(
        callbackRegister = {
            callbackPointer.element = it
        },
        element = recyclerElement,
        additionalBottomPadding = 0,
        children = children
    )
}

private fun <LP : FrameLayout.LayoutParams> ViewFactory<out LP>.PrimaryButtonContainer(
    callbackRegister: ((Boolean) -> Unit) -> Unit,
    element: ViewElement<out ViewGroup, *>,
    additionalBottomPadding: Int,
    children: ViewFactory<out FrameLayout.LayoutParams>.() -> Unit,
): ViewElement<FrameLayout, LP> {
    val buttonContainer = ZStack(children)
        .layout(FILL, WRAP)
        .frameLayoutGravity(Gravity.bottom)
        .background(StatefulShape.drawable {
            // Activated state: white background with a 1-pixel divider rectangle added on top.
            setActivated(Rectangle {
                fill(Colors.white)
                add(Rectangle {
                    size(height = 1)
                    fill(Colors.get(R.color.divider_color))
                })
            })
            // In the default state an empty rectangle is used, so the container has no visible
            // background when nothing remains below.
            setDefault(Rectangle())
        })
        .onViewPreDraw {
            // Runs on every pre-draw, so the padding follows the container's current height;
            // clipToPadding(false) lets content scroll into the padded area behind the container.
            element.padding(bottom = it.height.fromPxToDip + additionalBottomPadding)
                .clipToPadding(false)
                .render()
        }

    // The callback fires from the scrolling view's hooks and re-renders only the activated flag.
    callbackRegister { canScroll ->
        buttonContainer.activated(canScroll).render()
    }

    return buttonContainer
}
