/*
 * Builds the access-type screen: an app bar, then a scrolling vertical stack holding a title, an
 * item list filled from the fragment's getItems, a spacer and a Next button. The list's adapt
 * handle and the button view are stored on ref, so the fragment can reach them after the view is
 * built.
 */
package com.quanelio.app.customersupport.ui.summermove

import android.widget.LinearLayout

import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.AppBarSummerMove
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.adaptui.buttonPrimary
import com.quanelio.ui.adaptui.styleSummerMoveTitle

import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.adaptViewGroup
import io.noties.adapt.ui.enabled
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.minimumSize
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.reference
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.setItems
import io.noties.adapt.ui.element.Spacer
import io.noties.adapt.ui.element.VScroll
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.scrollFillViewPort
import io.noties.adapt.viewgroup.TransitionChangeHandler

internal class SummerMoveAccessTypeFragmentOnCreateViewClosure1x1(
    private val fragment: SummerMoveAccessTypeFragment,
    private val ref: SummerMoveAccessTypeFragment,
) : (ViewFactory<LinearLayout.LayoutParams>) -> Unit {
    override fun invoke(factory: ViewFactory<LinearLayout.LayoutParams>) {
        factory.AppBarSummerMove(
            title = L10n.strings().summer_move_change_address_screen_title(),
            icon = fragment.faqAppBarPair,
        )
        // The scroll view is sized FILL in both directions, and scrollFillViewPort stretches its
        // content to the viewport height when the content is shorter.
        factory.VScroll {

            // The list's change handler animates layout changes with a transition on its parent.
            // The list is stored on ref before its items are set. The Next button starts disabled
            // and calls fragment::onNext on click.
            VStack {
                // title
                Text(L10n.strings().summer_move_access_type_title())
                    .styleSummerMoveTitle()
                    .padding(
                        vertical = 16,
                    )

                // address list
                VStack {

                }
                    .adaptViewGroup {
                        // TransitionChangeHandler can be used to auto-animate layout changes
                        it.changeHandler(TransitionChangeHandler.createTransitionOnParent())
                    }
                    .reference(ref::adapt)
                    .setItems(fragment.getItems())

                // space
                Spacer()
                    .minimumSize(height = 16)

                // buttons
                Text(L10n.strings().next())
                    .referenceView(ref::button)
                    .enabled(false)
                    .buttonPrimary(fragment::onNext)
                    .layoutMargin(16)
            }
        }
            .layout(factory.FILL, factory.FILL)
            .scrollFillViewPort()
    }
}
