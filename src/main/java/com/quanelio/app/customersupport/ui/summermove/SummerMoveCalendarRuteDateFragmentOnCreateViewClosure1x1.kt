/*
 * Builds the layout for a screen where the user picks a date from a calendar. An app bar sits
 * above a vertical scroll view whose stack holds a title, a subtitle, a view animator filled with
 * adapt items, a centered label, a spacer, an error label and a primary button. The outer fragment
 * supplies the app bar pair and the item list. The other fragment is wrapped in callback objects
 * that receive the animator, the labels and the button as they are created.
 */
package com.quanelio.app.customersupport.ui.summermove

import android.widget.LinearLayout
import com.quanelio.R
import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.*
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.widget.ViewAnimatorWrapContent
import io.noties.adapt.ui.*
import io.noties.adapt.ui.element.*
import io.noties.adapt.ui.shape.Asset
import io.noties.adapt.ui.util.Gravity

internal class SummerMoveCalendarRuteDateFragmentOnCreateViewClosure1x1(
    private val outerFragment: SummerMoveCalendarRuteDateFragment,
    private val refFragment: SummerMoveCalendarRuteDateFragment
) : (ViewFactory<LinearLayout.LayoutParams>) -> Unit {

    /**
     * Children are added in the order they appear on screen, so moving a call here moves that view
     * vertically.
     */
    override fun invoke(stack: ViewFactory<LinearLayout.LayoutParams>) {
        val t = L10n.strings().summer_move_change_address_screen_title()
        stack.AppBarSummerMove(t, outerFragment.faqAppBarPair)

        stack.VScroll {
            VStack {
                Label(L10n.strings().select_day_calendar_title())
                    .styleSummerMoveTitle()
                    .textGravity(Gravity.leading)
                    .padding(16)

                Label(L10n.strings().select_day_calendar_subtitle())
                    .textColor(Colors.grey_60)
                    .textSize(14)
                    .padding(16, null)

                // The animator's view reference and its adapt group reference are handed over
                // first, and the items are set last.
                Element(::ViewAnimatorWrapContent)
                    .referenceView(SummerMoveCalendarRuteDateFragmentOnCreateViewClosure1x1x1x1x4(refFragment))
                    .adaptViewGroup()
                    .reference(SummerMoveCalendarRuteDateFragmentOnCreateViewClosure1x1x1x1x5(refFragment))
                    .setItems(outerFragment.getItems())

                // This label is created with no text, so it shows nothing until content is set
                // through its referenced view.
                Label()
                    .textGravity(Gravity.center)
                    .textColor(Colors.concrete)
                    .textSize(16)
                    .layoutMargin(top = 8)
                    .referenceView(SummerMoveCalendarRuteDateFragmentOnCreateViewClosure1x1x1x1x6(refFragment))

                // The spacer reserves at least 24 of height before the error label.
                Spacer().minimumSize(null, 24)

                // The error label starts hidden, and textHideIfEmpty ties its visibility to having
                // text. Its start padding of 42 leaves room for the icon: 16 offset plus 18 width
                // ends at 34, which leaves a gap of 8.
                val error = Label()
                    .textColor(Colors.error)
                    .textSize(14)
                    .textHideIfEmpty()
                    .visible(false)
                    .referenceView(SummerMoveCalendarRuteDateFragmentOnCreateViewClosure1x1x1x1x7(refFragment))
                    .padding(42, null, null, null)

                // info icon drawn at the start of the error label
                val icon = Asset.init(
                    R.drawable.ic_info_24dp_white,
                    true,
                    SummerMoveCalendarRuteDateFragmentOnCreateViewClosure1x1x1x1x8
                ).apply {
                    translate(16)
                    size(18, 18)
                    gravity(Gravity.center.leading)
                }
                // Putting the icon in the background draws it behind the text area, inside the
                // padded start region.
                error.background(icon)

                // The button starts disabled, and its click handler is a callback built around the
                // same fragment.
                Label(L10n.strings().next())
                    .buttonPrimary(SummerMoveCalendarRuteDateFragmentOnCreateViewClosure1x1x1x1x11(refFragment))
                    .enabled(false)
                    .layoutMargin(16)
                    .referenceView(SummerMoveCalendarRuteDateFragmentOnCreateViewClosure1x1x1x1x12(refFragment))
            }
        }.layoutFill().scrollFillViewPort()
    }
}
