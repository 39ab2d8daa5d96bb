/*
 * Builds the view tree of SummerMoveAddNewAddressFragment inside a FrameLayout. Children are added
 * in order: a zero-size focusable view, then the form column, then the autocompletion overlay,
 * which FrameLayout draws on top because it comes last. Views needed later are handed to
 * references, the fragment, through referenceView and reference. The validate button is disabled
 * and the overlay hidden when the tree is built.
 */
package com.quanelio.app.customersupport.ui.summermove

import android.widget.FrameLayout
import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.AppBarSummerMove
import com.quanelio.ui.adaptui.Label
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.adaptui.buttonPrimary
import com.quanelio.ui.adaptui.styleSummerMoveTitle
import com.quanelio.ui.assets.Colors
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.adaptViewGroup
import io.noties.adapt.ui.background
import io.noties.adapt.ui.enabled
import io.noties.adapt.ui.focusable
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.minimumSize
import io.noties.adapt.ui.noClip
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.visible
import io.noties.adapt.ui.element.HStack
import io.noties.adapt.ui.element.Spacer
import io.noties.adapt.ui.element.VScroll
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.View
import io.noties.adapt.ui.element.ZStack
import io.noties.adapt.ui.element.scrollFillViewPort

// The new address form (street with autocompletion, number, locality; postal code and province as given),
// with the autocompletion list stacked over it
internal class SummerMoveAddNewAddressFragmentOnCreateViewClosure1x1(
    private val fragment: SummerMoveAddNewAddressFragment,
    private val references: SummerMoveAddNewAddressFragment
) : (ViewFactory<FrameLayout.LayoutParams>) -> Unit {

    /**
     * factory.run makes each element call below add a child to the frame, in call order.
     */
    override fun invoke(factory: ViewFactory<FrameLayout.LayoutParams>) {
        factory.run {
            // takes the focus away from the inputs
            View()
                .layout(0, 0)
                .focusable(true)
                .referenceView(SummerMoveAddNewAddressFragmentOnCreateViewClosure1x1x1(references))

            // Fills the frame and holds the app bar above the scrolling form.
            VStack {
                AppBarSummerMove(L10n.strings().summer_move_change_address_screen_title(), fragment.faqAppBarPair)
                // scrollFillViewPort lets the inner column stretch to the viewport height. The
                // weighted Spacer then takes any leftover space, which keeps the validate button
                // at the bottom when the fields are short.
                VScroll {
                    VStack {
                        Text(L10n.strings().summer_move_add_new_address_title())
                            .styleSummerMoveTitle()
                            .padding(horizontal = 16)
                            .padding(top = 24, bottom = 8)
                        // Field is called with the fragment as receiver. All three fields share
                        // the fragment's addressInputType.
                        with(fragment) {
                            // Only the street field gets a second callback built from the fragment
                            // and has its view handed to references.
                            Field(
                                L10n.strings().summer_move_add_new_address_street(),
                                L10n.strings().summer_move_add_new_address_street_hint(),
                                fragment.addressInputType,
                                SummerMoveAddNewAddressFragmentOnCreateViewClosure1x1x2x1x1x1x1(references),
                                SummerMoveAddNewAddressFragmentOnCreateViewClosure1x1x2x1x1x1x2(fragment)
                            ).referenceView(SummerMoveAddNewAddressFragmentOnCreateViewClosure1x1x2x1x1x1x3(references))
                            // The number and locality fields each take just one callback bound to
                            // references.
                            Field(
                                L10n.strings().summer_move_add_new_address_number(),
                                L10n.strings().summer_move_add_new_address_number_hint(),
                                fragment.addressInputType,
                                SummerMoveAddNewAddressFragmentOnCreateViewClosure1x1x2x1x1x1x4(references)
                            )
                            Field(
                                L10n.strings().summer_move_add_new_address_locality(),
                                L10n.strings().summer_move_add_new_address_locality_hint(),
                                fragment.addressInputType,
                                SummerMoveAddNewAddressFragmentOnCreateViewClosure1x1x2x1x1x1x5(references)
                            )
                        }
                        // The row's children come from a builder that takes the fragment.
                        HStack(children = SummerMoveAddNewAddressFragmentOnCreateViewClosure1x1x2x1x1x1x6(fragment))
                            .padding(horizontal = 8)
                        // Weight 1 with zero size takes the space left over, and never less than
                        // 24 in height.
                        Spacer(1F)
                            .minimumSize(height = 24)
                            .layout(0, 0)
                        // the click is set once the address is valid
                        Label(L10n.strings().summer_move_change_address_validate_action())
                            .buttonPrimary(SummerMoveAddNewAddressFragmentOnCreateViewClosure1x1x2x1x1x1x7)
                            .referenceView(SummerMoveAddNewAddressFragmentOnCreateViewClosure1x1x2x1x1x1x8(references))
                            .enabled(false)
                            .layoutMargin(16)
                    }
                        .noClip()
                        .referenceView(references::contentView)
                }
                    .scrollFillViewPort()
                    .layout(FILL, FILL)
                    .background(Colors.listBackground)
                    .referenceView(references::contentScrollView)
            }.layout(FILL, FILL)

            // Fills the whole frame over the form and starts hidden. Its view is stored as
            // autocompletionContainer so it can be shown later.
            ZStack {
                // Starts empty, white and as tall as its content. It is stored as
                // autocompletionAdapt, the adapt group that holds the autocompletion rows.
                VStack { }
                    .layout(FILL, WRAP)
                    .background(Colors.white)
                    .adaptViewGroup()
                    .reference(references::autocompletionAdapt)
            }
                .layout(FILL, FILL)
                .noClip()
                .visible(false)
                .referenceView(references::autocompletionContainer)
        }
    }
}
