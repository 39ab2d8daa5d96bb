/*
 * Shows a dialog with a scrolling month-by-month calendar that marks past deliveries, the next and
 * anticipated delivery days and the trial start and end days, and ends with a legend of the marks
 * that appear. onCreate first merges the constructor inputs into one date-to-DayType map through
 * prepareDays. It then derives a gap-free range of months and the legend entries from that map,
 * and fills the list with a MonthNameItem followed by week rows for each month, plus one final
 * LegendsItem. Each MonthRowItem passes the same map to its MonthCellItem children, which choose
 * font, colours, outline and click handling for each date. adapt is lateinit and is read right
 * after setContentView(createView()), so it has to be assigned by then.
 */
package com.quanelio.app.delivery.ui.main2

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.quanelio.R
import com.quanelio.app.base.BaseDialog
import com.quanelio.app.delivery.PastDelivery
import com.quanelio.core.time.DateFormats
import com.quanelio.core.utils.days
import com.quanelio.core.utils.StringUtils
import com.quanelio.strings.L10n.strings
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.adaptui.Wrap
import com.quanelio.ui.adaptui.textFontStyle
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.font.FontStyle
import com.quanelio.ui.widget.Label
import com.quanelio.ui.widget.calendar.CalendarRowLayout

import io.noties.adapt.Adapt
import io.noties.adapt.Item
import io.noties.adapt.recyclerview.AdaptRecyclerView
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.adaptViewGroup
import io.noties.adapt.ui.background
import io.noties.adapt.ui.foregroundDefaultSelectable
import io.noties.adapt.ui.layoutFill
import io.noties.adapt.ui.noClip
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.reference
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.textAutoSize
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textGravity
import io.noties.adapt.ui.element.textSingleLine
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.item.ElementItem
import io.noties.adapt.ui.shape.Circle
import io.noties.adapt.ui.shape.Corners
import io.noties.adapt.ui.shape.Rectangle
import io.noties.adapt.ui.shape.ShapeDrawable
import io.noties.adapt.ui.shape.copy
import io.noties.adapt.ui.shape.reference as shapeReference
import io.noties.adapt.ui.util.Gravity

import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth
import org.threeten.bp.temporal.ChronoUnit

/**
 * Receives every date it marks as a constructor argument; pastDeliveriesCallbacks runs when a cell
 * showing a past delivery is tapped, and isOnDemand changes both cell colours and legend entries.
 */
class DeliveriesCalendarDialog(
    context: Context,
    internal val today: LocalDate,
    private val nextDeliveryDay: LocalDate?,
    private val anticipatedNextDeliveryDay: LocalDate?,
    private val pastDeliveries: List<PastDelivery>,
    private val trialStart: LocalDate?,
    private val trialEnd: LocalDate?,
    private val isOnDemand: Boolean,
    private val pastDeliveriesCallbacks: (PastDelivery) -> Unit,
) : BaseDialog(context) {

    companion object {

        /**
         * Cell width passed to every CalendarRowLayout built by MonthRowItem.
         */
        const val cellWidth = 40

        /**
         * Builds a dialog without trial dates, so no TrialStart or TrialEnd mark can appear.
         */
        fun regular(
            context: Context,
            today: LocalDate,
            nextDeliveryDay: LocalDate?,
            anticipatedNextDeliveryDay: LocalDate?,
            pastDeliveries: List<PastDelivery>,
            isOnDemand: Boolean,
            pastDeliveriesCallbacks: (PastDelivery) -> Unit,
        ): DeliveriesCalendarDialog = DeliveriesCalendarDialog(
            context = context,
            today = today,
            nextDeliveryDay = nextDeliveryDay,
            anticipatedNextDeliveryDay = anticipatedNextDeliveryDay,
            isOnDemand = isOnDemand,
            pastDeliveries = pastDeliveries,
            trialStart = null,
            trialEnd = null,
            pastDeliveriesCallbacks = pastDeliveriesCallbacks
        )

        /**
         * Builds a trial dialog with no delivery marks; since pastDeliveries is empty, no cell
         * gets a click listener and the callback passed here is never invoked.
         */
        fun trial(
            context: Context,
            today: LocalDate,
            trialStart: LocalDate?,
            trialEnd: LocalDate?,
            isOnDemand: Boolean,
        ): DeliveriesCalendarDialog = DeliveriesCalendarDialog(
            context = context,
            today = today,
            nextDeliveryDay = null,
            anticipatedNextDeliveryDay = null,
            isOnDemand = isOnDemand,
            pastDeliveries = emptyList(),
            trialStart = trialStart,
            trialEnd = trialEnd,
            pastDeliveriesCallbacks = DeliveriesCalendarDialogCompanionTrialClosure,
        )

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // One entry per marked date; when several marks share a date, prepareDays keeps only one
        // of them.
        val days = prepareDays()

        // Distinct months of today and of every marked date, oldest first; today is included so
        // the current month shows even when nothing is marked.
        var yearMonths = (listOf(today) + days.keys).map { YearMonth.from(it) }
            .toSet()
            .sorted()

        // Fills the gaps so the calendar is continuous: months January and April of one year give
        // until = 3 and the list January, February, March, April.
        if (yearMonths.size >= 2) {
            val first = yearMonths.first()
            val last = yearMonths.last()
            val until = first.until(last, ChronoUnit.MONTHS)
            yearMonths = (0..until).map { first.plusMonths(it) }
        }

        val legend = mutableListOf<Legend>()
        // When the next delivery falls on today, a single ScheduledToday entry replaces both Today
        // and Scheduled.
        if (days[today] == DayType.NextDelivery) {
            legend += Legend.ScheduledToday
        } else {
            legend += Legend.Today
            if (days.containsValue(DayType.NextDelivery)) {
                legend += Legend.Scheduled
            }
        }

        // Adds one legend per remaining mark, in map order. An anticipated day is left out for
        // on-demand, matching the cell that draws it unmarked. A non-urgent past delivery is
        // PastScheduled either way, and an urgent one is PastOndemand or PastUrgent depending on
        // isOnDemand.
        legend += days.values
            .filter { it != DayType.NextDelivery }
            .mapNotNull {
                when (it) {
                    DayType.AnticipatedNextDelivery -> if (!isOnDemand) Legend.ScheduledAnticipated else null
                    DayType.NextDelivery -> null
                    is DayType.PastDelivery -> if (!it.pastDelivery.urgent()) {
                        Legend.PastScheduled
                    } else if (isOnDemand) {
                        Legend.PastOndemand
                    } else {
                        Legend.PastUrgent
                    }
                    DayType.TrialEnd -> Legend.TrialEnd
                    DayType.TrialStart -> Legend.TrialStart
                }
            }

        // Removes repeated entries but keeps first-seen order, because Kotlin's toSet preserves
        // insertion order.
        val legends = legend.toSet().toList()

        // adapt is lateinit and first read a few lines below, so the view created here has to have
        // set it.
        setContentView(createView())

        val items: List<Item<*>> = yearMonths
            .map {
                val monthDays = it.days
                val first = monthDays.first()
                // the first row starts at the weekday of the month's first day
                val startIndex = first.dayOfWeek.ordinal
                // DayOfWeek ordinals run from Monday = 0 to Sunday = 6, so weeks start on Monday;
                // a month starting on a Wednesday gets startIndex 2 and a first row of 5 days,
                // Wednesday to Sunday.
                val row0 = MonthRowItem(
                    today,
                    startIndex = startIndex,
                    days = monthDays.subList(0, 7 - startIndex),
                    store = days,
                    isOnDemand = isOnDemand,
                    callbacks = pastDeliveriesCallbacks
                )

                // Splits the remaining days into weeks of 7 and allows a shorter last week;
                // continuing the example, a 31-day month leaves 26 days after the first row,
                // giving rows of 7, 7, 7 and 5.
                val newRows = monthDays
                    .drop(7 - startIndex)
                    .windowed(7, 7, true)

                val row1AndAfter = newRows
                    .map { rowDays ->
                        MonthRowItem(
                            today,
                            0,
                            rowDays,
                            days,
                            isOnDemand,
                            pastDeliveriesCallbacks
                        )
                    }

                // Each month contributes its heading followed by its week rows.
                listOf(
                    MonthNameItem(it),
                    row0,
                ) + row1AndAfter
            }
            .flatten()
            .plus(LegendsItem(legends))

        adapt.setItems(items)

        // Picks the month of the next delivery, or of today when there is none. Both months are
        // always in yearMonths, so the heading is found, and the index counts headings, rows and
        // the legend alike.
        val index = (nextDeliveryDay ?: today)
            .let {
                YearMonth.from(it)
            }
            .let {
                items.withIndex().find { (_, value) ->
                    value is MonthNameItem && value.yearMonth == it
                }
            }

        if (index != null) {
            // scrollToPosition jumps straight to the heading without animating.
            adapt.recyclerView()!!.scrollToPosition(index.index)
        }
    }

    /**
     * Adapter of the outer list; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var adapt: AdaptRecyclerView

    /**
     * Builds a full-size vertical stack on a Corners(8, 8) background; its children come from
     * DeliveriesCalendarDialogCreateViewClosure1x1, which receives this dialog.
     */
    fun createView(): View {
        return ViewFactory.createView(context) {
            VStack(children = DeliveriesCalendarDialogCreateViewClosure1x1(this@DeliveriesCalendarDialog))
                .layoutFill()
                .background(Corners(8, 8, block = DeliveriesCalendarDialogCreateViewClosure1x2))
        }
    }

    /**
     * Merges all marks into one map. Map.plus adds the pairs after the past entries, so on a
     * shared date a next, anticipated or trial mark replaces a past delivery. Among the pairs the
     * later one wins: trialEnd beats trialStart, which beats anticipated, which beats next.
     */
    private fun prepareDays(): Map<LocalDate, DayType> {

        // Past deliveries whose date() is null are skipped; when two share a date, associate keeps
        // the later one.
        val past = pastDeliveries
            .mapNotNull { delivery ->
                delivery.date()?.let { delivery to it }
            }
            .associate {
                it.second to DayType.PastDelivery(it.first)
            }

        // the anticipated day is kept only when a next delivery day is known
        return past + listOf(
            nextDeliveryDay to DayType.NextDelivery,
            anticipatedNextDeliveryDay to DayType.AnticipatedNextDelivery,
            trialStart to DayType.TrialStart,
            trialEnd to DayType.TrialEnd
        )
            .mapNotNull { (day, type) ->
                if (day != null && (type !is DayType.AnticipatedNextDelivery || nextDeliveryDay != null)) {
                    day to type
                } else null
            }

    }

    /**
     * Month heading whose item id is hashed from its YearMonth, so each month gets its own id.
     */
    internal class MonthNameItem(
        val yearMonth: YearMonth,
    ) : ElementItem<MonthNameItem.Ref>(Item.hash(yearMonth), DeliveriesCalendarDialogMonthNameItemClosure) {

        class Ref {
            lateinit var textView: TextView
        }

        override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Ref) {
            Text()
                .textSize(20)
                .textColor(Colors.ocean)
                .textFontStyle(FontStyle.MEDIUM)
                .padding(horizontal = 16)
                .padding(top = 24, bottom = 8)
                .referenceView(DeliveriesCalendarDialogMonthNameItemBodyClosure(ref))
        }

        /**
         * Formats month and year, then passes the text through StringUtils.capFirst.
         */
        override fun bind(holder: Holder<Ref>) {
            holder.ref.textView.text = StringUtils.capFirst(
                DateFormats.MonthWithYear.format(yearMonth)
            )
        }

    }

    /**
     * Kind of mark on a date. Every case except PastDelivery is a singleton, so it can be compared
     * with == and used directly as a when branch. PastDelivery carries the delivery that is shown
     * and handed to the callback.
     */
    internal sealed class DayType {

        object AnticipatedNextDelivery : DayType()
        object NextDelivery : DayType()
        class PastDelivery(val pastDelivery: com.quanelio.app.delivery.PastDelivery) : DayType()
        object TrialStart : DayType()
        object TrialEnd : DayType()

    }

    /**
     * One day cell; store is the shared date map, and the item id is hashed from the date.
     */
    internal class MonthCellItem(
        val day: LocalDate,
        val today: LocalDate,
        val store: Map<LocalDate, DayType>,
        val isOnDemand: Boolean,
        val callbacks: (PastDelivery) -> Unit,
    ) : ElementItem<MonthCellItem.Ref>(Item.hash(day), DeliveriesCalendarDialogMonthCellItemClosure) {

        class Ref {
            lateinit var background: ShapeDrawable<Unit>
            lateinit var textView: Label
        }

        /**
         * Saturday and Sunday count as non-work days and get the lighter grey when unmarked.
         */
        private fun isWorkDay(): Boolean {
            return day.dayOfWeek !in listOf(
                DayOfWeek.SUNDAY,
                DayOfWeek.SATURDAY
            )
        }

        /**
         * The circular background is stored in ref.background so that bind can recolour and
         * outline it.
         */
        override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Ref) {
            val element = Text()
                .textSize(16)
                .textGravity(Gravity.center)
            element.textAutoSize(8)
            element
                .textSingleLine()
                .foregroundDefaultSelectable()
                .referenceView(DeliveriesCalendarDialogMonthCellItemBodyClosure2(ref))
                .background(
                    Circle(DeliveriesCalendarDialogMonthCellItemBodyClosure3)
                        .newDrawable()
                        .shapeReference(DeliveriesCalendarDialogMonthCellItemBodyClosure4(ref))
                )
        }

        override fun bind(holder: Holder<Ref>) {
            val ref = holder.ref
            // Shadows the date field: from here on, day is the DayType or null, and this.day is
            // the date.
            val day = store[day]
            // Marked dates and today are semi-bold; an on-demand anticipated date stays semi-bold
            // even though it gets the unmarked colours.
            ref.textView.setFontStyle(
                when {
                    day != null -> FontStyle.SEMI_BOLD
                    this.day == today -> FontStyle.SEMI_BOLD
                    else -> FontStyle.REGULAR
                }
            )

            // First maps an anticipated date under on-demand to null, so it is coloured like an
            // unmarked date, then picks a text and background colour pair.
            val (textColor, backgroundColor) = when {
                day != null -> {
                    when {
                        day is DayType.AnticipatedNextDelivery && isOnDemand -> {
                            // the anticipated date is not shown for on-demand
                            null
                        }
                        else -> day
                    }
                }
                else -> day
            }
                .let { day ->
                    when {
                        day != null -> {
                            // Only anticipated dates get an aqua_60 outline; every other mark
                            // clears the stroke.
                            when (day) {
                                DayType.AnticipatedNextDelivery -> {
                                    ref.background.shape.stroke(
                                        Colors[R.color.aqua_60],
                                        1,
                                        8,
                                        2
                                    )
                                }
                                else -> {
                                    ref.background.shape.stroke = null
                                }
                            }
                            // Each pair is text colour to fill colour. Urgent past deliveries use
                            // rose red only when not on-demand, matching the PastUrgent legend;
                            // other past deliveries share the aqua tones used by PastScheduled and
                            // PastOndemand.
                            when (day) {
                                DayType.NextDelivery -> {
                                    Colors.white to Colors.aqua
                                }
                                DayType.AnticipatedNextDelivery -> {
                                    Colors[R.color.aqua_60] to Colors[R.color.aqua_10]
                                }
                                is DayType.PastDelivery -> {
                                    if (day.pastDelivery.urgent() && !isOnDemand) {
                                        Colors[R.color.rose_red] to Colors[R.color.urgent_05]
                                    } else {
                                        Colors[R.color.aqua_60] to Colors[R.color.aqua_05]
                                    }
                                }
                                DayType.TrialStart -> {
                                    Colors.white to Colors.ocean
                                }
                                DayType.TrialEnd -> {
                                    Colors.white to Colors.aqua
                                }
                            }
                        }
                        else -> {
                            // Unmarked dates: today gets a grey fill, while other dates only get a
                            // text colour and a background of 0, which as an Android colour int is
                            // fully transparent.
                            when {
                                this.day == today -> {
                                    Colors[R.color.grey_80] to Colors[R.color.grey_05]
                                }
                                else -> {
                                    (if (isWorkDay()) {
                                        Colors[R.color.grey_60]
                                    } else {
                                        Colors[R.color.grey_40]
                                    }) to 0
                                }
                            }
                        }
                    }
                }

            ref.textView.setTextColor(textColor)
            ref.textView.text = this.day.dayOfMonth.toString()

            // Hands the chosen fill colour and the background reference to the closure that
            // redraws the shape.
            ref.background.invalidate(DeliveriesCalendarDialogMonthCellItemBindClosure1x1(ref, backgroundColor))

            // Reads the raw store value, not the on-demand-adjusted one, so only past-delivery
            // cells become clickable. Other cells clear the listener, which matters when a reused
            // view was last bound to a past delivery.
            val pastDelivery = (day as? DayType.PastDelivery)?.pastDelivery

            if (pastDelivery == null) {
                holder.itemView().setOnClickListener(null)
            } else {
                holder.itemView().setOnClickListener {
                    callbacks(pastDelivery)
                }
            }

        }

    }

    /**
     * One calendar week; startIndex tells CalendarRowLayout which column the first day sits in,
     * and only a month's first row is given a nonzero value. The item id is hashed from the day
     * list.
     */
    internal class MonthRowItem(
        val today: LocalDate,
        val startIndex: Int,
        val days: List<LocalDate>,
        val store: Map<LocalDate, DayType>,
        val isOnDemand: Boolean,
        val callbacks: (PastDelivery) -> Unit,
    ) : ElementItem<MonthRowItem.Ref>(Item.hash(days), DeliveriesCalendarDialogMonthRowItemClosure) {

        class Ref {
            lateinit var rowLayout: CalendarRowLayout
            lateinit var adapt: Adapt
        }

        override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Ref) {
            CalendarRowLayout(cellWidth, true, children = DeliveriesCalendarDialogMonthRowItemBodyClosure)
                .padding(16, 1)
                .noClip()
                .referenceView(DeliveriesCalendarDialogMonthRowItemBodyClosure2(ref))
                .adaptViewGroup()
                .reference(DeliveriesCalendarDialogMonthRowItemBodyClosure3(ref))
        }

        /**
         * Sets the start column, then rebuilds the nested cells on every bind, passing the shared
         * map and callback down to each cell.
         */
        override fun bind(holder: Holder<Ref>) {
            holder.ref.rowLayout.startWithCellIndex = startIndex
            holder.ref.rowLayout.startWithCellIndex = startIndex
            val adapt = holder.ref.adapt
            adapt.setItems(
                days
                    .map {
                        MonthCellItem(
                            it,
                            today,
                            store,
                            isOnDemand,
                            callbacks
                        )
                    }
            )
        }
    }

    /**
     * Legend block at the end of the list; its item id is fixed at 0, and onCreate adds exactly
     * one.
     */
    class LegendsItem(
        private val legends: List<Legend>,
    ) : ElementItem<LegendsItem.Ref>(0, DeliveriesCalendarDialogLegendsItemClosure) {

        class Ref {
            lateinit var adapt: Adapt
        }

        override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Ref) {
            Wrap()
                .padding(24, 8)
                .adaptViewGroup()
                .reference(DeliveriesCalendarDialogLegendsItemBodyClosure(ref))
        }

        /**
         * Creates one LegendItem per entry, in the order computed in onCreate.
         */
        override fun bind(holder: Holder<Ref>) {
            val adapt = holder.ref.adapt
            adapt.setItems(
                legends
                    .map {
                        LegendItem(it)
                    }
            )
        }

        /**
         * Legend entry whose id is hashed from the enum constant; that id is unique because
         * onCreate removes repeated entries.
         */
        class LegendItem(
            val legend: Legend,
        ) : ElementItem<LegendItem.Ref>(Item.hash(legend), DeliveriesCalendarDialogLegendsItemLegendItemClosure) {

            class Ref {
                lateinit var textView: TextView
            }

            /**
             * The 28 leading padding leaves room for the circle drawn inside the background.
             */
            override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Ref) {
                Text()
                    .textSize(14)
                    .textColor(Colors.concrete)
                    .padding(leading = 28)
                    .padding(trailing = 8)
                    .padding(vertical = 2)
                    .referenceView(DeliveriesCalendarDialogLegendsItemLegendItemBodyClosure(ref))
            }

            /**
             * Draws the marker by placing a copy of the legend's circle, adjusted by
             * DeliveriesCalendarDialogLegendsItemLegendItemBindClosure1x1x1, inside a rectangle
             * used as the text background.
             */
            override fun bind(holder: Holder<Ref>) {
                holder.ref.textView.also { view ->
                    view.text = legend.title
                    view.background = Rectangle {
                        add(legend.circle.copy(DeliveriesCalendarDialogLegendsItemLegendItemBindClosure1x1x1))
                    }.newDrawable()
                }
            }

        }

    }

    /**
     * Legend entries. Titles come from strings() once, when the enum is first initialised. Fill
     * colours echo the cell backgrounds, for example PastUrgent uses urgent_05 like an urgent past
     * cell.
     */
    enum class Legend(
        val title: String,
        val circle: Circle,
    ) {
        Today(
            strings().delivery_calendar_legend_today(),
            Colors.silver
        ),
        PastScheduled(
            strings().deliveries_calendar_legend_previous_scheduled(),
            Colors[R.color.aqua_05]
        ),
        PastUrgent(
            strings().deliveries_calendar_legend_previous_urgent(),
            Colors[R.color.urgent_05]
        ),
        Scheduled(
            strings().delivery_calendar_legend_next(),
            Colors.aqua
        ),
        ScheduledToday(
            strings().delivery_calendar_legend_next_today(),
            Colors.aqua
        ),
        /**
         * Unlike the other entries, its circle is built from DeliveriesCalendarDialogLegendClosure
         * instead of a plain fill colour.
         */
        ScheduledAnticipated(
            strings().deliveries_calendar_legend_anticipated_scheduled(),
            Circle(DeliveriesCalendarDialogLegendClosure)
        ),
        TrialStart(
            strings().delivery_trial_start_date_legend(),
            Colors.ocean
        ),
        TrialEnd(
            strings().delivery_trial_end_date_legend(),
            Colors.aqua
        ),
        PastOndemand(
            strings().deliveries_calendar_legend_previous_on_demand(),
            Colors[R.color.aqua_05]
        );

        /**
         * Lets an entry be declared with only a colour int, which is wrapped in a Circle through
         * DeliveriesCalendarDialogLegendClosure2.
         */
        constructor(title: String, fillColor: Int) : this(
            title = title,
            circle = Circle(DeliveriesCalendarDialogLegendClosure2(fillColor))
        )

    }

}
