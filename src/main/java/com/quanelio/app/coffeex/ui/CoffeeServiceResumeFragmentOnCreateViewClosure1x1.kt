/*
 * Builds the coffee service resume screen into a frame view factory. It stacks an app bar with the
 * localized title above a z-stack that fills the rest of the screen. That z-stack holds a
 * scrolling list whose rows come from fragment.items(), read each time invoke runs, plus a bottom
 * container with two step buttons. Cancel calls back() on the fragment and the resume action calls
 * next(), so all navigation goes through the fragment held by the class.
 */
package com.quanelio.app.coffeex.ui

import android.widget.FrameLayout

import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.AppBarSimple
import com.quanelio.ui.adaptui.HButtonImage
import com.quanelio.ui.adaptui.HButtonsContainer
import com.quanelio.ui.adaptui.buttonOnClickEvent
import com.quanelio.ui.widget.buttons.HButton
import com.quanelio.ui.widget.buttons.HButtonStep

import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.adaptViewGroup
import io.noties.adapt.ui.frameLayoutGravity
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutFill
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.setItems
import io.noties.adapt.ui.element.VScroll
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.ZStack
import io.noties.adapt.ui.util.Gravity

/**
 * Usable wherever a function taking a FrameLayout-params view factory is expected; the held
 * fragment is the source of list items and the target of both button clicks.
 */
internal class CoffeeServiceResumeFragmentOnCreateViewClosure1x1(
    private val fragment: CoffeeServiceResumeFragment
) : (ViewFactory<out FrameLayout.LayoutParams>) -> Unit {
    override fun invoke(enabledDisabledFrame: ViewFactory<out FrameLayout.LayoutParams>) {
        enabledDisabledFrame.VStack {
            AppBarSimple(L10n.strings().coffee_service_request_resume_screen_title())

            ZStack {
                // Scrollable list of resume items with the action buttons pinned to the bottom
                HButtonsContainer(
                    VScroll {
                        // The stack declares no children of its own; adaptViewGroup lets setItems
                        // fill it with the fragment's items.
                        VStack { }
                            .adaptViewGroup()
                            .setItems(fragment.items())
                    }.layoutFill()
                ) {
                    // Secondary button: STEP type without a step kind, unlike the action button
                    // below it.
                    HButtonImage(
                        L10n.strings().delivery_confirm_cancel(),
                        HButton.HButtonType.STEP
                    )
                        .buttonOnClickEvent { fragment.back() }
                        .layoutMargin(null, null, 16)

                    // Primary button with the NEXT step kind; FILL width makes it span the
                    // container.
                    HButtonImage(
                        L10n.strings().coffee_service_request_resume_action(),
                        HButton.HButtonType.STEP,
                        HButtonStep.HButtonStepType.NEXT
                    )
                        .buttonOnClickEvent { fragment.next() }
                        .layout(FILL, WRAP)
                }
                    .layout(FILL, WRAP)
                    .frameLayoutGravity(Gravity.bottom)
                    .padding(16)
            }.layoutFill()
        }.layoutFill()
    }
}
