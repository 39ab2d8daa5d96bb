/*
 * Builds the drawer body inside a vertical stack: a scrolling list area, then a second area below
 * it. Each area is an empty VStack turned into an Adapt group and stored in a fragment field,
 * adapt and adaptLogOut. Their items are supplied later through those fields. Because the scroll
 * area is added first, the second stack always sits below it.
 */
package com.quanelio.app.account.ui.authentication.drawer

import android.view.View
import android.widget.LinearLayout
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.adaptViewGroup
import io.noties.adapt.ui.element.VScroll
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.scrollFillViewPort
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.overScrollMode
import io.noties.adapt.ui.reference
import io.noties.adapt.viewgroup.TransitionChangeHandler

internal class DrawerFragmentOnCreateViewClosure1x1(val fragment: DrawerFragment) : Function1<ViewFactory<out LinearLayout.LayoutParams>, Unit> {
    override operator fun invoke(vStack: ViewFactory<out LinearLayout.LayoutParams>) {
        // Zero height with weight 1 makes the scroll area take whatever height the second stack
        // leaves. Fill-viewport stretches its content to at least the visible height.
        vStack.VScroll {
            this
                .VStack {
                    /*no-op*/
                }
                .adaptViewGroup(TransitionChangeHandler.create())
                .reference(fragment::adapt)
        }
            .layout(width = vStack.FILL, height = 0, weight = 1f)
            .scrollFillViewPort()
            .overScrollMode(View.OVER_SCROLL_NEVER)

        // This group has no change handler, so its item changes are not passed through a
        // transition.
        vStack.VStack {
            /*no-op*/
        }
            .adaptViewGroup()
            .reference(fragment::adaptLogOut)
    }
}
