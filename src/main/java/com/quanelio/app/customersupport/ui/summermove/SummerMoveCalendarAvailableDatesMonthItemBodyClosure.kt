/*
 * Builds the month calendar's body inside a LinearLayout view factory: a header row with the title
 * and back and forward icons, a row of short weekday names, and an empty stack for the calendar
 * rows. The title, both arrows and the stack's adapt handle are stored into ref, so later code can
 * update them without looking the views up.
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
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.reference
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.element.HStack
import io.noties.adapt.ui.element.Spacer
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textSize
import org.threeten.bp.DayOfWeek

internal class SummerMoveCalendarAvailableDatesMonthItemBodyClosure(
  private val ref: SummerMoveCalendarAvailableDatesMonthItem.Ref,
  private val item: SummerMoveCalendarAvailableDatesMonthItem
) : (ViewFactory<LinearLayout.LayoutParams>) -> Unit {

  override fun invoke(
    value: ViewFactory<LinearLayout.LayoutParams>
  ): Unit = with(value) {
    HStack {
      Label()
        .textSize(20)
        .textFontStyle(FontStyle.MEDIUM)
        .textColor(Colors.lake)
        .referenceView(ref::titleView)

      Spacer()

      // Icon and DayOfWeek are called with item as receiver, so the arrows and weekday labels are
      // built by item's own functions.
      with(item) {
        Icon(R.drawable.ic_chevron_left_24)
          .referenceView(ref::back)

        Icon(R.drawable.ic_chevron_right_24dp_white)
          .referenceView(ref::forward)
      }
    }.padding(16)

    HStack {
      // DayOfWeek.values() runs MONDAY to SUNDAY, so the header always has seven labels and starts
      // on Monday.
      DayOfWeek.values().map {
        with(item) { DayOfWeek(DateFormats.DayOfWeekShort.format(it)) }
      }
    }.padding(horizontal = 16)

    // This stack is left empty; its children come through the adapt handle stored in ref.adapt.
    VStack { }
      .padding(horizontal = 16)
      .adaptViewGroup()
      .reference(ref::adapt)
  }
}
