/*
 * Builds the deliveries calendar dialog's content by adding views to the given LinearLayout
 * factory in call order: an app bar, a row of weekday labels, a divider and a list. The app bar's
 * contents come from a separate closure that receives the same dialog. The list's adapter is
 * written back into the dialog here, so the dialog cannot reach it before this runs.
 */
package com.quanelio.app.delivery.ui.main2

import android.widget.LinearLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quanelio.core.time.DateFormats
import com.quanelio.ui.adaptui.AppBar
import com.quanelio.ui.adaptui.AppBarDivider
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.widget.calendar.CalendarRowLayout
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.adaptRecyclerView
import io.noties.adapt.ui.element.Element
import io.noties.adapt.ui.element.textAutoSize
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textGravity
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.layoutFill
import io.noties.adapt.ui.noClip
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.reference
import io.noties.adapt.ui.util.Gravity
import org.threeten.bp.DayOfWeek

internal class DeliveriesCalendarDialogCreateViewClosure1x1 constructor(
    private val dialog: DeliveriesCalendarDialog
) : (ViewFactory<LinearLayout.LayoutParams>) -> Unit {

    override operator fun invoke(stack: ViewFactory<LinearLayout.LayoutParams>) {

        with(stack) {

            AppBar(DeliveriesCalendarDialogCreateViewClosure1x1x1(dialog))

            // header row with short day-of-week names
            CalendarRowLayout(40, false) {
                // DayOfWeek.values() yields seven days from MONDAY to SUNDAY, so the labels always
                // start on Monday, whatever the locale.
                DayOfWeek.values()
                    .map { DateFormats.DayOfWeekShort.format(it) }
                    .forEach {
                        Text(text = it)
                            .textSize(14)
                            .textColor(color = Colors.ocean)
                            .textGravity(gravity = Gravity.center)
                            .padding(2)
                            .textAutoSize(8)
                    }
            }
                .padding(16, 8)

            AppBarDivider()

            // Wraps a raw RecyclerView as an element; the chain below fills the space, adds bottom
            // padding, turns off clipping, attaches an adapt adapter and stores it through
            // dialog::adapt.
            Element {
                RecyclerView(it).apply {
                    layoutManager = LinearLayoutManager(context)
                    itemAnimator = DefaultItemAnimator()
                    // With a fixed size, RecyclerView skips re-measuring itself when adapter
                    // contents change, because layoutFill sizes the view rather than its items.
                    setHasFixedSize(true)
                }
            }
                .layoutFill()
                .padding(bottom = 24)
                .noClip()
                .adaptRecyclerView()
                .reference(dialog::adapt)

        }

    }

}
