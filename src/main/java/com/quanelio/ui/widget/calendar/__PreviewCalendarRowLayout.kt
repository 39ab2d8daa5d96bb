/*
 * Builds a preview screen that stacks several CalendarRowLayout rows, so the row layout can be
 * seen under different settings. One row shows weekday labels, and the others hold numbered day
 * cells. Some rows take a number and a flag in their constructor. Others have their cell width,
 * square cells and start index set afterwards in onView.
 */
package com.quanelio.ui.widget.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quanelio.core.extension.dip
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.preview.PreviewLayout
import io.noties.adapt.ui.ViewElement
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.background
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.element.Text
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.textGravity
import io.noties.adapt.ui.util.Gravity
import org.threeten.bp.DayOfWeek

private class __PreviewCalendarRowLayout(
    context: Context,
    attrs: AttributeSet
) : PreviewLayout(context, attrs) {

    override fun createView(context: Context): View {
        return ViewFactory.createView(context) {
            VStack {

                // header row with abbreviated week day names
                CalendarRowLayout(40, false) {
                    // DayOfWeek.values() runs from MONDAY to SUNDAY, and every name has at least
                    // six letters, so substring(0, 3) always gives labels such as "MON".
                    val weekDays = DayOfWeek.values()
                    weekDays.forEach { day ->
                        Text(day.name.substring(0, 3)).textGravity(Gravity.center)
                    }
                }.padding(vertical = 8)

                // Seven cells, 1 through 7, over a tinted background.
                CalendarRowLayout {
                    for (day in 1..7) {
                        DayCell(day)
                    }
                }.background(Colors.withAlpha(Colors.error, 0.1f))
                    .onView {
                        // The properties are set after the view is created, so requestLayout() is
                        // needed to measure again with 40dp square cells.
                        it.cellWidth = 40.dip
                        it.cellIsSquare = true
                        it.requestLayout()
                    }

                CalendarRowLayout {
                    for (day in 1..7) {
                        DayCell(day)
                    }
                }.onView {
                    // Same setup as the row above, but with startWithCellIndex set to 2 for
                    // comparison.
                    it.startWithCellIndex = 2
                    it.cellWidth = 40.dip
                    it.cellIsSquare = true
                    it.requestLayout()
                }
                CalendarRowLayout(
                    140, false
                ) {
                    // The range 8..15 is inclusive, so this row gets eight cells.
                    for (day in 8..15) {
                        DayCell(day)
                    }
                }.onView { it.requestLayout() }
            }.padding(horizontal = 16)
        }
    }

    /**
     * The generic LP lets DayCell be used inside any ViewFactory, whatever layout params its
     * parent uses.
     */
    private fun <LP : ViewGroup.LayoutParams> ViewFactory<out LP>.DayCell(day: Int): ViewElement<TextView, LP> =
        Text(day.toString())
            .background(Colors.withAlpha(Colors.success, 0.1f))
            .textGravity(Gravity.center)

}
