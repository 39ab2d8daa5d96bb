/*
 * Builds the calendar screen's view tree: an app bar, then a full-height scroll holding a title, a
 * subtitle showing fragment.minimumDaysInterval, an item container filled from
 * fragment.getItems(), a selection label, a hidden error label with an icon, and a disabled next
 * button. Content comes from fragment, while the created views go to ref through its properties
 * and helper closures, so later code can update them.
 */
package com.quanelio.app.customersupport.ui.summermove

import android.widget.LinearLayout

import com.quanelio.R
import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.AppBarSummerMove
import com.quanelio.ui.adaptui.Label
import com.quanelio.ui.adaptui.buttonPrimary
import com.quanelio.ui.adaptui.init
import com.quanelio.ui.adaptui.styleSummerMoveTitle
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.widget.ViewAnimatorWrapContent

import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.adaptViewGroup
import io.noties.adapt.ui.background
import io.noties.adapt.ui.enabled
import io.noties.adapt.ui.layoutFill
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.minimumSize
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.reference
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.setItems
import io.noties.adapt.ui.visible
import io.noties.adapt.ui.element.Element
import io.noties.adapt.ui.element.Spacer
import io.noties.adapt.ui.element.VScroll
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.scrollFillViewPort
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textGravity
import io.noties.adapt.ui.element.textHideIfEmpty
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.shape.Asset
import io.noties.adapt.ui.util.Gravity

/**
 * As a function type, an instance can be passed straight in as the builder block for a ViewFactory
 * whose children take LinearLayout params.
 */
internal class SummerMoveCalendarFragmentOnCreateViewClosure1x1(
    private val fragment: SummerMoveCalendarFragment,
    private val ref: SummerMoveCalendarFragment
) : (ViewFactory<out LinearLayout.LayoutParams>) -> Unit {

    override fun invoke(adapt: ViewFactory<out LinearLayout.LayoutParams>) {

        adapt.AppBarSummerMove(L10n.strings().summer_move_change_address_screen_title(), fragment.faqAppBarPair)

        // Because layoutFill and scrollFillViewPort are applied after the block, the scroll fills
        // its parent and stretches the stack to at least the visible height.
        adapt.VScroll {
            VStack {

                //标题
                Label(L10n.strings().summer_move_calendar_title())
                    .styleSummerMoveTitle()
                    .textGravity(Gravity.leading)
                    .padding(16)

                //副标题
                Label(L10n.strings().summer_move_calendar_subtitle(fragment.minimumDaysInterval.toString()))
                    .textColor(Colors.ocean)
                    .textSize(14)
                    .padding(horizontal = 16)

                // The animator view goes to one closure, and what adaptViewGroup produces goes to
                // another, each built with ref. setItems then fills it from fragment.getItems().
                Element(::ViewAnimatorWrapContent)
                    .referenceView(SummerMoveCalendarFragmentOnCreateViewClosure1x1x1x1x4(ref))
                    .adaptViewGroup()
                    .reference(SummerMoveCalendarFragmentOnCreateViewClosure1x1x1x1x5(ref))
                    .setItems(fragment.getItems())

                // It starts with no text, and ref.selectionView receives it so its text can be set
                // later.
                Label()
                    .textGravity(Gravity.center)
                    .textColor(Colors.concrete)
                    .textSize(16)
                    .layoutMargin(top = 8)
                    .referenceView(ref::selectionView)

                //ErrorContainer
                Spacer()
                    .minimumSize(height = 24)
                // It starts hidden, and textHideIfEmpty hides it whenever its text is empty. The
                // leading padding of 42 makes room for the icon: an offset of 16 plus a width of
                // 18 ends at 34, leaving a gap of 8 before the text.
                val errorContainer = Label()
                    .textColor(Colors.error)
                    .textSize(14)
                    .textHideIfEmpty()
                    .visible(false)
                    .referenceView(ref::selectionErrorView)
                    .padding(leading = 42)

                // The icon is drawn as the background, tinted in the same error color as the text
                // and centered vertically at the leading edge.
                errorContainer.background(
                    Asset.init(R.drawable.ic_info_24dp_white, true) {
                        setTint(Colors.error)
                    }
                        .translate(16)
                        .size(18, 18)
                        .gravity(Gravity.center.leading)
                )

                //按钮
                Label(L10n.strings().next())
                    .buttonPrimary(SummerMoveCalendarFragmentOnCreateViewClosure1x1x1x1x11(ref))
                    .enabled(false)
                    .layoutMargin(16)
                    .referenceView(SummerMoveCalendarFragmentOnCreateViewClosure1x1x1x1x12(ref))

            }
        }
            .layoutFill()
            .scrollFillViewPort()

    }
}
