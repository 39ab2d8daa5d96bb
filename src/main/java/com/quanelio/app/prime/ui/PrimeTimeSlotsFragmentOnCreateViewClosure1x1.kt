/*
 * Builds the time slot screen inside a vertical stack: an app bar titled from localized strings,
 * then a filling column with a scrollable list above a primary button. The list's view group and
 * the button are handed to ref through its references, and button taps go to ref::next.
 */
package com.quanelio.app.prime.ui

import android.widget.LinearLayout
import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.AppBarSimple
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.adaptui.buttonPrimary
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.adaptViewGroup
import io.noties.adapt.ui.element.VScroll
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.enabled
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutFill
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.layoutWeight
import io.noties.adapt.ui.reference
import io.noties.adapt.ui.referenceView

internal class PrimeTimeSlotsFragmentOnCreateViewClosure1x1(
    private val fragment: PrimeTimeSlotsFragment,
    private val ref: PrimeTimeSlotsFragment
) : (ViewFactory<out LinearLayout.LayoutParams>) -> Unit {
    override fun invoke(vStack: ViewFactory<out LinearLayout.LayoutParams>) {
        val s = L10n.strings().prime_time_title()
        vStack.AppBarSimple(s) { with(fragment) { AppBarFaqIcon() } }
        // Inside this column the scroll view has zero height and weight 1, so it takes whatever
        // height the button leaves.
        vStack.VStack {
            // scrollable list of slots, filled through the adapt reference
            VScroll {
                // Items are not added here; ref fills this group through its adapt reference.
                VStack { }
                    .adaptViewGroup()
                    .reference(ref::adapt)
            }.layout(FILL, 0).layoutWeight(1.0f)
            // button stays disabled until a slot is chosen
            Text()
                .buttonPrimary(ref::next)
                .enabled(false)
                .referenceView(ref::button)
                .layoutMargin(16)
        }.layoutFill()
    }
}
