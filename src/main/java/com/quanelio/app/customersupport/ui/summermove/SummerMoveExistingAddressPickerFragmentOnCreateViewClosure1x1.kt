/*
 * Builds the existing-address picker screen in a vertical LinearLayout: an app bar and, below it,
 * a scroll holding a title, a subtitle, the address list, a spacer and two actions. The list is
 * filled at build time from fragment.getAddressItems(). The list group and the continue button are
 * handed to references for later use. Continue starts disabled; the add-new-address action is
 * clickable from the start.
 */
package com.quanelio.app.customersupport.ui.summermove

import android.widget.LinearLayout
import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.AppBarSummerMove
import com.quanelio.ui.adaptui.Label
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.adaptui.buttonPrimary
import com.quanelio.ui.adaptui.styleSummerMoveTitle
import com.quanelio.ui.adaptui.textStyleButton
import com.quanelio.ui.assets.Colors
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.adaptViewGroup
import io.noties.adapt.ui.background
import io.noties.adapt.ui.enabled
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.minimumSize
import io.noties.adapt.ui.noClip
import io.noties.adapt.ui.onClick
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.setItems
import io.noties.adapt.ui.element.Spacer
import io.noties.adapt.ui.element.VScroll
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.scrollFillViewPort
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.shape.RoundedRectangle
import io.noties.adapt.ui.util.ColorStateListBuilder

/**
 * Both parameters are the same fragment type. fragment is read for data such as faqAppBarPair and
 * the address items, while references receives the views and callbacks.
 */
internal class SummerMoveExistingAddressPickerFragmentOnCreateViewClosure1x1(
    private val fragment: SummerMoveExistingAddressPickerFragment,
    private val references: SummerMoveExistingAddressPickerFragment
) : (ViewFactory<LinearLayout.LayoutParams>) -> Unit {

    override fun invoke(factory: ViewFactory<LinearLayout.LayoutParams>) {
        factory.run {
            // First child of the LinearLayout, so it stays fixed above the scrolling content.
            AppBarSummerMove(L10n.strings().summer_move_change_address_screen_title(), fragment.faqAppBarPair)
            // scrollFillViewPort with FILL size lets the inner column reach the viewport height,
            // so the weighted Spacer can push the actions to the bottom.
            VScroll {
                VStack {
                    Text(L10n.strings().summer_move_existing_address_title())
                        .styleSummerMoveTitle()
                        .padding(horizontal = 16)
                        .padding(top = 24)
                    Text(L10n.strings().summer_move_existing_address_subtitle())
                        .padding(horizontal = 16, vertical = 8)
                    // the customer's addresses, one selectable card each
                    VStack(children = SummerMoveExistingAddressPickerFragmentOnCreateViewClosure1x1x1x1x1)
                        .noClip()
                        .adaptViewGroup()
                        .reference(SummerMoveExistingAddressPickerFragmentOnCreateViewClosure1x1x1x1x2(references))
                        .setItems(fragment.getAddressItems())
                    // Weight 1 with zero size takes the leftover height, and never less than 24.
                    Spacer(1F)
                        .minimumSize(height = 24)
                        .layout(0, 0)
                    // Starts disabled, and nothing in this builder enables it. Its click callback
                    // and its view reference are both bound to references.
                    Label(L10n.strings().action_continue())
                        .buttonPrimary(SummerMoveExistingAddressPickerFragmentOnCreateViewClosure1x1x1x1x3(references))
                        .referenceView(SummerMoveExistingAddressPickerFragmentOnCreateViewClosure1x1x1x1x4(references))
                        .enabled(false)
                        .layoutMargin(16)
                    // A secondary text action with its colour state list and a rounded background
                    // of radius 9. Its click is bound to references and is active as soon as the
                    // screen is built.
                    Label(L10n.strings().summer_move_existing_address_add_new_action())
                        .textStyleButton()
                        .textColor(ColorStateListBuilder.create(SummerMoveExistingAddressPickerFragmentOnCreateViewClosure1x1x1x1x5))
                        .padding(16)
                        .background(RoundedRectangle(9, SummerMoveExistingAddressPickerFragmentOnCreateViewClosure1x1x1x1x6))
                        .onClick(SummerMoveExistingAddressPickerFragmentOnCreateViewClosure1x1x1x1x7(references))
                        .layoutMargin(horizontal = 16)
                        .layoutMargin(bottom = 16)
                }
            }
                .scrollFillViewPort()
                .layout(FILL, FILL)
        }
    }
}
