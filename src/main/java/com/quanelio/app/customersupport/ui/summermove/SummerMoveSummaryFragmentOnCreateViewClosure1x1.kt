/*
 * Builds the summary screen's view tree. An app bar comes first, with the screen title and the
 * owner's faqAppBarPair. Below it is a frame that holds a scrolling column with an item list and a
 * request button. The list view group, the button callback and the frame are wired to ref through
 * references, while owner supplies the app bar data and the items.
 */
package com.quanelio.app.customersupport.ui.summermove

import android.widget.LinearLayout
import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.AppBarSummerMove
import com.quanelio.ui.adaptui.EnabledDisabledFrame
import com.quanelio.ui.adaptui.Label
import com.quanelio.ui.adaptui.buttonPrimary
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.adaptViewGroup
import io.noties.adapt.ui.layoutFill
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.minimumSize
import io.noties.adapt.ui.reference
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.setItems
import io.noties.adapt.ui.element.Spacer
import io.noties.adapt.ui.element.VScroll
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.scrollFillViewPort

internal class SummerMoveSummaryFragmentOnCreateViewClosure1x1(
    private val owner: SummerMoveSummaryFragment,
    private val ref: SummerMoveSummaryFragment
) : (ViewFactory<LinearLayout.LayoutParams>) -> Unit {

    override fun invoke(vStack: ViewFactory<LinearLayout.LayoutParams>) {

        vStack.AppBarSummerMove(
            L10n.strings().summer_move_resume_screen_title(),
            owner.faqAppBarPair
        )

        // The whole frame is stored in ref.contentView, so ref can reach the content below the app
        // bar as one view.
        vStack.EnabledDisabledFrame {
            VScroll {
                VStack {

                    // The empty VStack becomes an adapt view group held in ref.adapt and is filled
                    // with owner.getItems() at once.
                    VStack { }
                        .adaptViewGroup()
                        .reference(ref::adapt)
                        .setItems(owner.getItems())

                    // Keeps at least 24 of height between the item list and the request button.
                    Spacer().minimumSize(height = 24)

                    // Tapping this primary-styled label calls ref.onNext.
                    Label(L10n.strings().request())
                        .buttonPrimary(ref::onNext)
                        .layoutMargin(16)

                }
            }
                .layoutFill()
                .scrollFillViewPort()
        }
            .layoutFill()
            .referenceView(ref::contentView)

    }

}
