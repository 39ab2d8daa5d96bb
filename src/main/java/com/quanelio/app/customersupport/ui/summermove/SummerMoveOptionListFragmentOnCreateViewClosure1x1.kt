/*
 * Builds the view tree for the summer-move option list: an app bar, then a full-size vertical
 * scroll whose stack holds a title, an inner stack of two option items, a flexible spacer and a
 * hidden continue button. Click handlers and view-reference callbacks are separate function
 * objects built with references, so the created views and actions are tied back to that fragment
 * while this function runs.
 */
package com.quanelio.app.customersupport.ui.summermove

import android.widget.LinearLayout
import com.quanelio.R
import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.AppBarSummerMove
import com.quanelio.ui.adaptui.Label
import com.quanelio.ui.adaptui.buttonPrimary
import com.quanelio.ui.adaptui.styleSummerMoveTitle
import com.quanelio.ui.assets.Colors
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.adaptViewGroup
import io.noties.adapt.ui.alpha
import io.noties.adapt.ui.background
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.minimumSize
import io.noties.adapt.ui.noClip
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.reference
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.setItems
import io.noties.adapt.ui.visible
import io.noties.adapt.ui.element.Spacer
import io.noties.adapt.ui.element.VScroll
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.scrollFillViewPort

/**
 * Function object invoked with the parent's ViewFactory; each element call inside adds a view to
 * that factory in the order written.
 */
internal class SummerMoveOptionListFragmentOnCreateViewClosure1x1(
    private val fragment: SummerMoveOptionListFragment,
    private val references: SummerMoveOptionListFragment
) : (ViewFactory<LinearLayout.LayoutParams>) -> Unit {

    override fun invoke(factory: ViewFactory<LinearLayout.LayoutParams>) {
        factory.run {
            // The app bar's action pairs the helper icon with a handler built from fragment, not
            // from references.
            AppBarSummerMove(
                L10n.strings().summer_move_title(),
                R.drawable.ic_helper_24dp_white to SummerMoveOptionListFragmentOnCreateViewClosure1x1x1(fragment)
            )
            // scrollFillViewPort below stretches this stack to the viewport height, which lets the
            // spacer's weight take effect; the scroll view is stored in references.contentView and
            // starts at 65% opacity.
            VScroll {
                VStack {
                    Label(L10n.strings().summer_move_option_list_title())
                        .styleSummerMoveTitle()
                        .padding(vertical = 48)
                    // The list order given to setItems is the display order, with StopDelivery
                    // first and ChangeAddress second, and each item gets its own handler bound to
                    // references.
                    VStack(children = SummerMoveOptionListFragmentOnCreateViewClosure1x1x2x1x1)
                        .noClip()
                        .adaptViewGroup(SummerMoveOptionListFragmentOnCreateViewClosure1x1x2x1x2)
                        .reference(SummerMoveOptionListFragmentOnCreateViewClosure1x1x2x1x3(references))
                        .setItems(
                            listOf(
                                SummerMoveOptionItem(
                                    SummerMoveOption.StopDelivery,
                                    SummerMoveOptionListFragmentOnCreateViewClosure1x1x2x1x4(references)
                                ),
                                SummerMoveOptionItem(
                                    SummerMoveOption.ChangeAddress,
                                    SummerMoveOptionListFragmentOnCreateViewClosure1x1x2x1x5(references)
                                )
                            )
                        )
                    // Weight 1 with zero size takes the leftover height and pushes the continue
                    // button to the bottom on tall screens; the 24 minimum height keeps a gap when
                    // the content overflows.
                    Spacer(1F)
                        .minimumSize(height = 24)
                        .layout(0, 0)
                    // hidden until an option is selected
                    Label(L10n.strings().action_continue())
                        .visible(false)
                        .referenceView(SummerMoveOptionListFragmentOnCreateViewClosure1x1x2x1x6(references))
                        .buttonPrimary(SummerMoveOptionListFragmentOnCreateViewClosure1x1x2x1x7(references))
                        .layoutMargin(16)
                }
            }
                .scrollFillViewPort()
                .layout(FILL, FILL)
                .noClip()
                .background(Colors.listBackground)
                .referenceView(references::contentView)
                .alpha(0.65F)
        }
    }
}
