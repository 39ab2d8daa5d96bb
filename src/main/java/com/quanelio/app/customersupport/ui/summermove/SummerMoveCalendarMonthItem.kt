/*
 * Renders one calendar month as a list item: a title with back and forward controls, above a
 * nested Adapt list of week rows built from the month's dates. bind formats the title and asks
 * Callbacks whether navigation is allowed. It then rebuilds the week rows, and each
 * CalendarRowItem reads the current selection and today's date from the same Callbacks to set
 * state on its day labels. No selection state is stored in the items, so a change shows only after
 * a rebind. Weeks run Monday to Sunday, and spacers pad partial weeks to seven columns.
 */
package com.quanelio.app.customersupport.ui.summermove

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.quanelio.core.time.DateFormats
import com.quanelio.ui.adaptui.Label
import com.quanelio.ui.adaptui.textFontStyle
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.font.FontStyle
import com.quanelio.ui.widget.Label

import io.noties.adapt.Adapt
import io.noties.adapt.Item
import io.noties.adapt.ui.ViewElement
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.background
import io.noties.adapt.ui.backgroundDefaultSelectable
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutWeight
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.element.HStack
import io.noties.adapt.ui.element.Image
import io.noties.adapt.ui.element.Spacer
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.ZStack
import io.noties.adapt.ui.element.textAllCaps
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textGravity
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.item.ElementItem
import io.noties.adapt.ui.shape.Circle
import io.noties.adapt.ui.shape.Rectangle
import io.noties.adapt.ui.shape.Shape
import io.noties.adapt.ui.shape.StatefulShape
import io.noties.adapt.ui.shape.copy
import io.noties.adapt.ui.util.ColorStateListBuilder
import io.noties.adapt.ui.util.Gravity

import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth

/**
 * Identity comes from Item.hash(month), so there is one item per month; all date-dependent state
 * is read through callbacks when binding.
 */
class SummerMoveCalendarMonthItem(
    val month: YearMonth,
    val callbacks: Callbacks,
) : ElementItem<SummerMoveCalendarMonthItem.Ref>(Item.hash(month), { Ref() }) {

    // selectionStart and selectionEnd may be null; range highlighting in the rows needs both to be
    // set.
    interface Callbacks {

        val selectionStart: LocalDate?
        val selectionEnd: LocalDate?
        val today: LocalDate
        fun canGoBack(from: YearMonth): Boolean
        fun goBack(from: YearMonth)
        fun canGoForward(from: YearMonth): Boolean
        fun goForward(from: YearMonth)
        fun canSelect(date: LocalDate): Boolean
        fun onSelect(date: LocalDate)
    }

    // The lateinit fields must be assigned while the body builds the layout, because bind reads
    // them and reading an unassigned one throws UninitializedPropertyAccessException.
    class Ref {
        lateinit var adapt: Adapt
        lateinit var titleView: TextView
        lateinit var back: View
        lateinit var forward: View
    }

    override fun bind(holder: Holder<Ref>) {
        holder.ref.let { ref ->
            ref.titleView.text = DateFormats.MonthWithYear.format(month)

            // Both the enabled state and the click are keyed to this item's month, so the owner
            // decides whether and where to move.
            ref.back.isEnabled = callbacks.canGoBack(month)
            ref.back.setOnClickListener {
                callbacks.goBack(month)
            }

            ref.forward.isEnabled = callbacks.canGoForward(month)
            ref.forward.setOnClickListener {
                callbacks.goForward(month)
            }

            // rows is a computed getter, so every bind builds fresh row items reflecting the
            // current callbacks.
            ref.adapt.setItems(rows)
        }
    }

    // Dates accumulate until a Sunday closes a row. Only the first closed row gets leading
    // spacers, equal to the first date's DayOfWeek ordinal (MONDAY is 0). Example: a month
    // starting on a Wednesday gives emptyBefore 2 and a first row of five dates, Wednesday to
    // Sunday, seven columns in all.
    private val rows: List<Item<*>>
        get() {

            val rows = mutableListOf<Item<*>>()

            var date = month.atDay(1)
            val end = month.atEndOfMonth()

            val dates = mutableListOf<LocalDate>()
            // The loop stops before the last day, so the end date is never tested as a Sunday
            // here; it is always appended by the flush below.
            while (date != end) {

                dates += date

                // end of week -- add new (full) row
                if (date.dayOfWeek == DayOfWeek.SUNDAY) {
                    rows += CalendarRowItem(
                        emptyBefore = if (rows.isEmpty()) {
                            dates.first().dayOfWeek.ordinal
                        } else {
                            0
                        },
                        emptyAfter = 0,
                        dates = dates.toList(),
                        callbacks = callbacks
                    )
                    // The row got a copy via toList, so clearing here starts the next week without
                    // changing the row just added.
                    dates.clear()
                }

                date = date.plusDays(1)
            }

            // flush end of month
            dates.add(end)
            // Pads the last week to seven columns. Example: a month ending on a Wednesday leaves
            // Monday and Tuesday from the loop plus the end date, three dates, so emptyAfter is 4.
            // A month ending on a Sunday fills all seven and gets 0.
            rows += CalendarRowItem(
                emptyBefore = 0,
                emptyAfter = 7 - dates.size,
                dates = dates,
                callbacks = callbacks
            )

            return rows
        }

    override fun ViewFactory<ViewGroup.LayoutParams>.body(ref: Ref) {
        VStack(children = SummerMoveCalendarMonthItemBodyClosure(ref, this@SummerMoveCalendarMonthItem))
    }

    // A fixed 42 by 42 image with 4 of padding; the default selectable background gives click
    // feedback.
    fun ViewFactory<ViewGroup.LayoutParams>.Icon(resId: Int): ViewElement<out View, ViewGroup.LayoutParams> {
        return Image(
            StatefulShape.drawable(SummerMoveCalendarMonthItemIconClosure(resId))
        )
            .layout(42, 42)
            .padding(4)
            .backgroundDefaultSelectable()
    }

    // Width 0 with weight 1 is the same sizing the day cells use, so these header columns line up
    // with the date columns.
    internal fun <LP : LinearLayout.LayoutParams> ViewFactory<LP>.DayOfWeek(dayOfWeek: String): ViewElement<Label, LP> {
        return Label(dayOfWeek)
            .layout(0, WRAP)
            .layoutWeight(1f)
            .padding(bottom = 8)
            .textSize(13)
            .textColor(Colors.ash)
            .textFontStyle(FontStyle.SEMI_BOLD)
            .textGravity(Gravity.center)
            .textAllCaps()
    }

    private class CalendarRowItem(
        val emptyBefore: Int,
        val emptyAfter: Int,
        val dates: List<LocalDate>,
        val callbacks: Callbacks
    ) : ElementItem<CalendarRowItem.Ref>(
        Item.hash(dates), { Ref() }
    ) {
        // Filled by the body's onView for each date; bind walks this map, so only dates whose
        // views were built get state or click handling.
        class Ref {
            val map: MutableMap<LocalDate, Label> = mutableMapOf()
        }

        override fun bind(holder: Holder<Ref>) {

            val start = callbacks.selectionStart
            val end = callbacks.selectionEnd

            // Enabled comes from canSelect, and selected marks either range endpoint. The label's
            // parent is the ZStack wrapper, which receives the extra today and endpoint layers
            // behind the label's own background.
            holder.ref.map.forEach { (date, view) ->
                view.isEnabled = callbacks.canSelect(date)
                view.isSelected = date == start || date == end
                // Example: with a range from the 3rd to the 7th, the 4th to the 6th are activated,
                // while the 3rd and 7th are selected, so they are excluded here.
                view.isActivated = !view.isSelected && start != null && end != null && date > start && date < end
                (view.parent as? ViewGroup)
                    ?.background = dateAdditionalBackground(date)

                view.setOnClickListener {
                    callbacks.onSelect(date)
                }
            }
        }

        override fun ViewFactory<ViewGroup.LayoutParams>.body(ref: Ref) {
            HStack {
                Spacer(emptyBefore)

                for (date in dates) {

                    ZStack {

                        // The text colour follows the states set in bind: white when selected,
                        // ocean when enabled, ash otherwise.
                        Label(date.dayOfMonth.toString())
                            .textSize(20)
                            .textColor(ColorStateListBuilder.create {
                                setSelected(Colors.white)
                                setEnabled(Colors.ocean)
                                setDefault(Colors.ash)
                            })
                            .textGravity(Gravity.center)
                            .padding(vertical = 6)
                            .background(dateBackground)
                            .onView {
                                it.setSingleLine(true)
                                it.maxLines = 1
                                // Keyed by date so bind can update this label's states without
                                // rebuilding the row.
                                ref.map[date] = it
                            }
                    }
                        .layoutWeight(1f)
                        .layout(0, WRAP)
                }

                Spacer(emptyAfter)
            }
        }

        // These getters create a new shape on each access, so each date gets its own instance to
        // copy from.
        private val dateBackgroundSelectionShape: Shape
            get() = Rectangle(SummerMoveCalendarMonthItemCalendarRowItemDateBackgroundSelectionShapeClosure)

        private val dateBackgroundPreSelectionShape: Shape
            get() = Circle(SummerMoveCalendarMonthItemCalendarRowItemDateBackgroundPreSelectionShapeClosure)

        // The background drawn on the label itself: a circle when selected, the range shape when
        // activated, and a plain rectangle otherwise.
        internal val dateBackground: Drawable
            get() = StatefulShape.drawable {
                selected = Circle(SummerMoveCalendarMonthItemCalendarRowItemDateBackgroundClosure1x1)
                activated = dateBackgroundSelectionShape
                default = Rectangle()
            }

        // marks today and draws the rounded ends of the selected range
        private fun dateAdditionalBackground(date: LocalDate): Drawable {
            return Rectangle {
                // Today's cell gets two extra layers: a circle and a copy of the pre-selection
                // shape.
                if (callbacks.today == date) {
                    add(
                        Circle(SummerMoveCalendarMonthItemCalendarRowItemDateAdditionalBackgroundClosure1x1)
                    )
                }
                if (callbacks.today == date) {
                    add(
                        dateBackgroundPreSelectionShape
                            .copy(SummerMoveCalendarMonthItemCalendarRowItemDateAdditionalBackgroundClosure1x2)
                    )
                }
                val start = callbacks.selectionStart
                val end = callbacks.selectionEnd
                // Only the two range endpoints get a connecting piece, and only once both are set.
                // date > start means this is the end of a range spanning several days. The else
                // branch covers the start date, including a range whose start and end are the same
                // day.
                if (start != null && end != null && (date == start || date == end)) {
                    if (date > start) {
                        add(
                            dateBackgroundSelectionShape
                                .copy(SummerMoveCalendarMonthItemCalendarRowItemDateAdditionalBackgroundClosure1x3)
                        )
                    } else {
                        add(
                            dateBackgroundSelectionShape
                                .copy(SummerMoveCalendarMonthItemCalendarRowItemDateAdditionalBackgroundClosure1x4)
                        )
                    }
                }
            }.newDrawable()
        }
    }
}
