/*
 * Builds the view tree of the old-design screen inside a LinearLayout view factory. It adds an app
 * bar, then a scroll view filling the remaining space that holds a vertical stack. The stack's
 * element is handed back to the design through a reference.
 */
package com.quanelio.app.aquamigo.ui

import android.widget.LinearLayout

import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.AppBarSimple

import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.adaptViewGroup
import io.noties.adapt.ui.element.VScroll
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.scrollFillViewPort
import io.noties.adapt.ui.layoutFill
import io.noties.adapt.ui.noClip
import io.noties.adapt.ui.reference
import io.noties.adapt.viewgroup.TransitionChangeHandler

internal class AquamigoFragmentOldDesignOnCreateViewClosure1x1(
    private val design: AquamigoFragmentOldDesign,
) : (ViewFactory<out LinearLayout.LayoutParams>) -> Unit {
    override fun invoke(factory: ViewFactory<out LinearLayout.LayoutParams>) {
        with(factory) {
            // The title argument wins when present. With no arguments or no title, the localized
            // default title is used.
            val title = design.arguments?.getString(AquamigoFragmentOldDesign.ARG_TITLE) ?: L10n.strings().aquamigo_title()
            AppBarSimple(title, AquamigoFragmentOldDesignOnCreateViewClosure1x1x1(design))

            VScroll {
                // The stack animates item changes through TransitionChangeHandler. The reference
                // passes the built element to design::adapt, which is how the design reaches this
                // stack afterwards.
                VStack(children = AquamigoFragmentOldDesignOnCreateViewClosure1x1x2x1)
                    .noClip()
                    .adaptViewGroup(TransitionChangeHandler.create())
                    .reference(design::adapt)
            }
                .layoutFill()
                .scrollFillViewPort()
        }
    }
}
