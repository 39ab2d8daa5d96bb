/*
 * Builds the body of a month calendar item as three stacked rows: a header, a row of weekday
 * names, and an empty container for the day rows. The views are created without content. The
 * header label, the two navigation icons and the day container's adapt group are stored into the
 * fields of `ref`, so the caller fills the title, wires the buttons and supplies rows after this
 * runs.
 */
package com.quanelio.app.customersupport.ui.summermove

import android.widget.LinearLayout

import com.quanelio.R
import com.quanelio.core.time.DateFormats
import com.quanelio.ui.adaptui.Label
import com.quanelio.ui.adaptui.textFontStyle
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.font.FontStyle

import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.adaptViewGroup
import io.noties.adapt.ui.element.HStack
import io.noties.adapt.ui.element.Spacer
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.reference
import io.noties.adapt.ui.referenceView

import org.threeten.bp.DayOfWeek

internal class SummerMoveCalendarMonthItemBodyClosure(
    private val ref: SummerMoveCalendarMonthItem.Ref,
    private val item: SummerMoveCalendarMonthItem
) : (ViewFactory<out LinearLayout.LayoutParams>) -> Unit {

    override fun invoke(viewFactory: ViewFactory<out LinearLayout.LayoutParams>) {


        viewFactory.HStack {
            // The title is empty here; its text is set later through `ref.titleView`.
            Label()
                .textSize(20)
                .textFontStyle(FontStyle.MEDIUM)
                .textColor(Colors.lake)
                .referenceView(ref::titleView)

            // The spacer pushes the two navigation icons to the far end of the header.
            Spacer()

            // `Icon` and `DayOfWeek` resolve in `item`'s scope, so they are only callable inside
            // this `with` block.
            with(item) {
                Icon(R.drawable.ic_chevron_left_24)
                    .referenceView(ref::back)

                Icon(R.drawable.ic_chevron_right_24dp_white)
                    .referenceView(ref::forward)
            }

        }.padding(16)

        viewFactory.HStack {

            // `DayOfWeek.values()` runs from Monday to Sunday, so the row always has seven short
            // labels starting with Monday.
            DayOfWeek.values()
                .map { with(item) { DayOfWeek(DateFormats.DayOfWeekShort.format(it)) } }

        }.padding(horizontal = 16)


        // The day rows are added by the caller through `ref.adapt`.
        viewFactory.VStack {

        }
            .padding(horizontal = 16)
            .adaptViewGroup()
            .reference(ref::adapt)

    }
}
