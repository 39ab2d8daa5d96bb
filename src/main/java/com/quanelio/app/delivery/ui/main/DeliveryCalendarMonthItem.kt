/*
 * Shows one calendar month with colored day selections and a wrapping row of legend labels below
 * it, all driven by optional delivery data. bind takes one of three paths. With no data it marks
 * only today. With regular data it highlights the next delivery date and makes that day clickable.
 * With trial data it highlights the start and end dates. Before marking dates, the regular and
 * trial paths move the month view to a focus date's month and report that month through
 * onMonthChangedListener. The last bound holder is kept so reset can redraw in place.
 */
package com.quanelio.app.delivery.ui.main

import android.view.ViewGroup
import android.widget.TextView

import com.quanelio.app.delivery.DeliveriesInfo
import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.adaptui.Wrap
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.calendar.MonthView

import io.noties.adapt.Adapt
import io.noties.adapt.Item
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.adaptViewGroup
import io.noties.adapt.ui.background
import io.noties.adapt.ui.element.Element
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.item.ElementItem
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.reference
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.shape.Circle
import io.noties.adapt.ui.shape.Rectangle
import io.noties.adapt.ui.shape.Shape
import io.noties.adapt.ui.util.Gravity

import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth

@Deprecated("Used as temp measure to have old design in new screen")
class DeliveryCalendarMonthItem(
    today: LocalDate = LocalDate.now(),
    deliveriesInfo: DeliveriesInfo? = null,
    val onMonthChangedListener: (YearMonth) -> Unit,
    val onNextDeliveryClick: () -> Unit
) : ElementItem<DeliveryCalendarMonthItem.Ref>(0, { DeliveryCalendarMonthItem.Ref() }) {

    // The last holder passed to bind, which reset reuses to redraw; it stays null until the first
    // bind.
    private var holder: Holder<Ref>? = null
    var today: LocalDate = today
    var deliveriesInfo: DeliveriesInfo? = deliveriesInfo

    // Drops the delivery data and rebinds at once if a holder exists, which sends bind down its
    // no-data path; before the first bind only the fields change.
    fun reset(today: LocalDate = LocalDate.now()) {
        this.today = today
        this.deliveriesInfo = null
        holder?.let { this.bind(it) }
    }

    // Each legend becomes its own LegendItem, and its id is a hash of the legend, so equal legends
    // get equal ids.
    private fun Adapt.setLegends(legends: List<CalendarLegend>) {
        setItems(legends.map { LegendItem(it) })
    }

    override fun bind(holder: Holder<Ref>) {
        this.holder = holder
        // The local copy lets the smart cast to non-null hold across the branches, because the
        // property is a mutable var.
        val deliveriesInfo = deliveriesInfo
        // With no data the view is only reset, so no month change is reported, and the today
        // legend appears only if today is visible in the current layout.
        if (deliveriesInfo == null) {
            holder.ref.monthView.run {
                reset()
                if (hasDateInLayout(today)) {
                    setToday(today)
                    holder.ref.legends.setLegends(listOf(CalendarLegend.today()))
                } else {
                    holder.ref.legends.setLegends(emptyList())
                }
            }
        } else if (deliveriesInfo.isRegular) {
            val asRegular = deliveriesInfo.asRegular
            val nextDeliveryDate = asRegular.deliveryDate()

            // A regular plan with no next date falls back to today's month with today marked.
            if (nextDeliveryDate == null) {
                resetAllSetToday(holder)
                return
            }

            holder.ref.monthView.apply {
                // The call is qualified because the receiver inside apply is the MonthView; the
                // view moves to the delivery's month unless that date is already shown.
                this@DeliveryCalendarMonthItem.changeMonthOrReset(this, nextDeliveryDate)
                addSelection(Colors.aqua, nextDeliveryDate)
                setOnDayClickListener(nextDeliveryDate) {
                    onNextDeliveryClick()
                }
                // If the delivery is today, today gets no separate mark and one combined legend is
                // shown. For example, with today 3 May, a delivery on 3 May gives the single
                // next-today legend, while a delivery on 10 May gives the today legend and then
                // the next legend.
                val isPresentTheDeliveryDate = nextDeliveryDate == today
                if (!isPresentTheDeliveryDate && hasDateInLayout(today)) {
                    setToday(today)
                }

                val legend = if (isPresentTheDeliveryDate) {
                    listOf(
                        CalendarLegend.create(
                            L10n.strings().delivery_calendar_legend_next_today(),
                            Colors.aqua
                        )
                    )
                } else {
                    // takeIf yields null when today is outside the layout, and filterNotNull drops
                    // it, leaving only the next-delivery legend.
                    listOf(
                        CalendarLegend.today().takeIf { hasDateInLayout(today) },
                        CalendarLegend.create(
                            L10n.strings().delivery_calendar_legend_next(),
                            Colors.aqua
                        )
                    ).filterNotNull()
                }
                holder.ref.legends.setLegends(legend)
            }
        } else {
            holder.ref.monthView.apply {
                val asTrial = deliveriesInfo.asTrial
                // The trial layout is anchored on today, not on the start date, so a trial date
                // outside the shown layout is skipped along with its legend.
                this@DeliveryCalendarMonthItem.changeMonthOrReset(this, today)
                val startDate = asTrial.startDate()
                val endDate = asTrial.endDate()

                val legends = mutableListOf<CalendarLegend>()
                startDate?.takeIf { hasDateInLayout(it) }
                    ?.apply {
                        addSelection(Colors.ocean, this)
                        legends.add(
                            CalendarLegend.create(
                                L10n.strings().delivery_trial_start_date_legend(),
                                Colors.ocean
                            )
                        )
                    }

                endDate?.takeIf { hasDateInLayout(it) }
                    ?.apply {
                        addSelection(Colors.aqua, this)
                        legends.add(
                            CalendarLegend.create(
                                L10n.strings().delivery_trial_end_date_legend(),
                                Colors.aqua
                            )
                        )
                    }

                // Today is marked and listed last unless it equals the start or end date; a null
                // date never equals today. No layout check is needed here because the view was
                // moved to today's month above.
                val isNotStartOrEndDate = today != startDate && today != endDate
                if (isNotStartOrEndDate) {
                    setToday(today)
                    legends.add(CalendarLegend.today())
                }
                holder.ref.legends.setLegends(legends)
            }
        }
    }

    // Used when regular data has no next date: shows today's month, marks today and lists only the
    // today legend.
    private fun resetAllSetToday(holder: Holder<Ref>) {
        holder.ref.monthView.apply {
            changeMonthOrReset(this, today)
            setToday(today)
            holder.ref.legends.setLegends(listOf(CalendarLegend.today()))
        }
    }

    // If focusDate is already in the layout, the view is only reset and keeps its month; otherwise
    // it switches to focusDate's month. Either way the listener gets focusDate's month, so 15 Mar
    // 2024 reports 2024-03.
    private fun changeMonthOrReset(monthView: MonthView, focusDate: LocalDate) {
        val month = YearMonth.from(focusDate)
        monthView.run {
            if (hasDateInLayout(focusDate)) {
                reset()
            } else {
                setMonth(month)
            }
        }
        onMonthChangedListener(month)
    }

    // The month view sits on top and the legend container below, and both are captured into ref
    // for bind.
    override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Ref) {
        VStack {
            Element { MonthView(it) }
                .padding(horizontal = 24)
                .referenceView(ref::monthView)

            Wrap()
                .padding(horizontal = 36)
                .padding(bottom = 16, top = 8)
                .adaptViewGroup()
                .reference(ref::legends)
        }
    }

    // Filled by body through referenceView and reference; reading a field before it is set throws,
    // as with any lateinit property.
    class Ref {
        lateinit var monthView: MonthView
        lateinit var legends: Adapt
    }

    private class LegendItem(val legend: CalendarLegend) :
        ElementItem<LegendItem.Ref>(Item.hash(legend), { LegendItem.Ref() }) {

        override fun bind(holder: Holder<Ref>) {
            with(holder.ref) {
                textView.text = legend.title()
                // Fill and stroke colors come from the legend, and postInvalidate schedules a
                // redraw so the recolored dot in the background shows.
                icon.fill(legend.iconColor())
                icon.stroke(legend.iconStrokeColor())
                textView.postInvalidate()
            }
        }

        override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Ref) {
            Text()
                .textSize(14)
                .textColor(Colors.concrete)
                .padding(leading = 28)
                .padding(trailing = 8)
                .padding(vertical = 2)
                .referenceView(ref::textView)
                .background(
                    Rectangle {
                        // The 12 by 12 dot is placed at the leading center and moved by
                        // translate(6), inside the 28 of leading padding so it stays clear of the
                        // text.
                        Circle {
                            gravity(Gravity.center.leading)
                            size(12, 12)
                            translate(6)
                        }.apply {
                            // The shape is kept so bind can recolor the dot without rebuilding the
                            // background.
                            ref.icon = this
                        }.also { add(it) }
                    }
                )
        }

        class Ref {
            lateinit var textView: TextView
            lateinit var icon: Shape
        }
    }

}
