/*
 * Builds the postal code entry screen into a vertical LinearLayout factory: an app bar, then a
 * scrolling column with an image, a title, a postal code input, an item-driven hint area, a spacer
 * and a validate button. The fragment supplies the app bar's FAQ pair, while references receives
 * the input view through a separate callback, the hint area through adapt, and the button through
 * button.
 */
package com.quanelio.app.customersupport.ui.summermove

import android.text.InputType
import android.widget.LinearLayout
import com.quanelio.R
import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.AppBarSummerMove
import com.quanelio.ui.adaptui.Input
import com.quanelio.ui.adaptui.Label
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.adaptui.buttonPrimary
import com.quanelio.ui.adaptui.inputHint
import com.quanelio.ui.adaptui.inputType
import com.quanelio.ui.adaptui.styleSummerMoveTitle
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.adaptViewGroup
import io.noties.adapt.ui.enabled
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.minimumSize
import io.noties.adapt.ui.reference
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.setItems
import io.noties.adapt.ui.element.Image
import io.noties.adapt.ui.element.Spacer
import io.noties.adapt.ui.element.VScroll
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.scrollFillViewPort
import io.noties.adapt.viewgroup.TransitionChangeHandler

/**
 * A function type, so an instance can be passed wherever a builder block for a LinearLayout view
 * factory is expected.
 */
internal class SummerMoveEnterPostalCodeFragmentOnCreateViewClosure1x1(
    private val fragment: SummerMoveEnterPostalCodeFragment,
    private val references: SummerMoveEnterPostalCodeFragment
) : (ViewFactory<LinearLayout.LayoutParams>) -> Unit {

    override fun invoke(stack: ViewFactory<LinearLayout.LayoutParams>) {

        stack.AppBarSummerMove(L10n.strings().summer_move_change_address_screen_title(), fragment.faqAppBarPair)

        // scrollFillViewPort together with FILL on both axes stretches the column to the visible
        // height when its content is shorter than the screen.
        stack.VScroll {
            VStack {

                Image(R.drawable.summer_move_postal_code)
                    .layout(48, 48)
                    .layoutMargin(24)

                Text(L10n.strings().summer_move_change_address_title())
                    .styleSummerMoveTitle()

                // postal code field: numeric keypad with decimal separator
                Input(R.drawable.ic_location_on_24dp_white)
                    .referenceView(SummerMoveEnterPostalCodeFragmentOnCreateViewClosure1x1x1x1x1(references))
                    .layoutMargin(horizontal = 16)
                    .layoutMargin(top = 16)
                    .inputHint(L10n.strings().summer_move_change_address_hint())
                    .inputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)

                // An empty VStack whose children come only from setItems; the transition change
                // handler animates item changes on its parent, and the adapt instance is handed to
                // references so the hint items can be replaced later.
                VStack { }
                    .adaptViewGroup {
                        it.changeHandler(
                            TransitionChangeHandler.createTransitionOnParent()
                        )
                    }
                    .reference(references::adapt)
                    .setItems(listOf(SummerMoveEnterPostalCodeFragment.InputHintItem()))

                // A zero layout size with a 16 minimum height keeps a gap of at least 16 between
                // the hint area and the button.
                Spacer()
                    .layout(0, 0)
                    .minimumSize(height = 16)

                // The button starts disabled; when enabled, a tap calls references.next.
                Label(L10n.strings().summer_move_change_address_validate_action())
                    .buttonPrimary(references::next)
                    .referenceView(references::button)
                    .layoutMargin(16)
                    .enabled(false)
            }
        }
            .scrollFillViewPort()
            .layout(stack.FILL, stack.FILL)
    }
}
