/*
 * Fills a LinearLayout-based stack with the prime screen's app bar, titled from localized strings
 * and carrying the fragment's FAQ icon, followed by a vertical scroll laid out to fill its parent.
 * The scroll holds a VStack declared with no children here, whose adapt view group is stored
 * through ref::adapt.
 */
package com.quanelio.app.prime.ui

import android.widget.LinearLayout

import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.AppBarSimple

import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.adaptViewGroup
import io.noties.adapt.ui.layoutFill
import io.noties.adapt.ui.noClip
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.reference
import io.noties.adapt.ui.element.VScroll
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.viewgroup.TransitionChangeHandler

internal class PrimeFragmentOnCreateViewClosure1x1(
        private val fragment: PrimeFragment,
        private val ref: PrimeFragment
) : (ViewFactory<out LinearLayout.LayoutParams>) -> Unit {
    override fun invoke(stack: ViewFactory<out LinearLayout.LayoutParams>) {
        stack.AppBarSimple(L10n.strings().prime_title()) {
            // with(fragment) puts the fragment in scope as a receiver so AppBarFaqIcon resolves
            // inside the app bar builder.
            with(fragment) { AppBarFaqIcon() }
        }

        stack.VScroll {
            VStack {
            }
                    .padding(bottom = 24)
                    .noClip()
                    .adaptViewGroup {
                        // Changes to this group's items run through a transition change handler.
                        it.changeHandler(TransitionChangeHandler.create())
                    }
                    .reference(ref::adapt)
        }.layoutFill()
    }
}
