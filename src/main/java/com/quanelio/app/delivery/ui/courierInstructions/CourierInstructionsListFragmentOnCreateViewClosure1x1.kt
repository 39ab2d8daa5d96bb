/*
 * Builds the courier instructions screen inside a vertical stack: an app bar with a localized
 * title and a divider, then a vertical scroll. The scroll holds an item stack filled from the
 * fragment's item texts, a second stack built from both fragment references, and a bottom spacer.
 * Callers run it as a function on the parent factory.
 */
package com.quanelio.app.delivery.ui.courierInstructions

import android.widget.LinearLayout

import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.AppBarDivider
import com.quanelio.ui.adaptui.AppBarSimple

import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.adaptViewGroup
import io.noties.adapt.ui.element.Spacer
import io.noties.adapt.ui.element.VScroll
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.minimumSize
import io.noties.adapt.ui.reference
import io.noties.adapt.ui.setItems

/**
 * The ref value goes to the reference callback, and both values go to the second stack's builder.
 */
internal class CourierInstructionsListFragmentOnCreateViewClosure1x1(
    private val ref: CourierInstructionsListFragment,
    private val fragment: CourierInstructionsListFragment
) : (ViewFactory<LinearLayout.LayoutParams>) -> Unit {
    /**
     * Children are added in call order, so the app bar always sits above the scroll.
     */
    override fun invoke(thisVStack: ViewFactory<LinearLayout.LayoutParams>) {
        with(thisVStack) {

            AppBarSimple(L10n.strings().deliveries_courier_instructions_title())
            AppBarDivider()


            // The layout(FILL, FILL) call makes the scroll fill its parent in both directions.
            VScroll {
                VStack {
                    // Instruction items list
                    VStack(children = CourierInstructionsListFragmentOnCreateViewClosure1x1x1x1x1)
                        .layoutMargin(0, 32, 0, 0)
                        .adaptViewGroup(CourierInstructionsListFragmentOnCreateViewClosure1x1x1x1x2)
                        .reference(CourierInstructionsListFragmentOnCreateViewClosure1x1x1x1x3(ref))
                        .setItems(fragment.getItemsTexts())

                    // This stack is declared after the item list, so it appears below it.
                    VStack(children = CourierInstructionsListFragmentOnCreateViewClosure1x1x1x1x4(ref, fragment))

                    Spacer()
                        .minimumSize(height = 24)
                }
            }
                .layout(FILL, FILL)
        }
    }

}
