/*
 * Shows one month of a calendar as a list item: a title with back and forward controls above a
 * nested list of week rows, each row a horizontal run of day cells. On bind, the month item reads
 * navigation state from Callbacks, wires the controls to goBack and goForward with its own month,
 * and hands newly built CalendarRowItem rows to the inner Adapt. Each row item records its day
 * labels in a date-keyed map while its view is built. Its bind then walks that map to set enabled,
 * selected and activated states, the today marker and the click that reports onSelect.
 */
package com.quanelio.app.customersupport.ui.summermove

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.widget.LinearLayout
import android.widget.TextView

import com.quanelio.app.customersupport.data.Route
import com.quanelio.core.time.DateFormats
import com.quanelio.ui.adaptui.Label
import com.quanelio.ui.adaptui.textFontStyle
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.font.FontStyle
import com.quanelio.ui.widget.Label as WidgetLabel

import io.noties.adapt.Adapt
import io.noties.adapt.Item
import io.noties.adapt.ui.ViewElement
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.background
import io.noties.adapt.ui.backgroundDefaultSelectable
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
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutWeight
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.shape.Circle
import io.noties.adapt.ui.shape.Rectangle
import io.noties.adapt.ui.shape.Shape
import io.noties.adapt.ui.shape.StatefulShape
import io.noties.adapt.ui.util.ColorStateListBuilder
import io.noties.adapt.ui.util.Gravity

import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth

/**
 * The item id is derived from month alone, so each month yields a distinct id.
 */
class SummerMoveCalendarAvailableDatesMonthItem(
    val month: YearMonth,
    val routes: List<Route>,
    val callbacks: Callbacks
) : ElementItem<SummerMoveCalendarAvailableDatesMonthItem.Ref>(Item.hash(month), ::Ref) {

    /**
     * These lateinit fields must be assigned while the body is built; if bind reads one that was
     * never set, Kotlin throws UninitializedPropertyAccessException.
     */
    class Ref {

        lateinit var titleView: TextView

        lateinit var back: View

        lateinit var forward: View

        lateinit var adapt: Adapt

    }

    interface Callbacks {
        fun canGoBack(from: YearMonth): Boolean

        fun canGoForward(from: YearMonth): Boolean

        fun goBack(from: YearMonth)

        fun goForward(from: YearMonth)

        fun onSelect(date: LocalDate)

        /**
         * A null value leaves every day unselected, because no date equals null.
         */
        val selectedDay: LocalDate?

        val today: LocalDate

        /**
         * The result sets both isEnabled and isActivated on a day label, and isActivated selects
         * the activated circle in dateBackground.
         */
        fun canSelect(date: LocalDate): Boolean
    }

    override fun bind(holder: ElementItem.Holder<Ref>) {
        val ref = holder.ref

        ref.titleView.text = DateFormats.MonthWithYear.format(month)

        ref.back.isEnabled = callbacks.canGoBack(month)

        ref.back.setOnClickListener {
            callbacks.goBack(month)
        }

        ref.forward.isEnabled = callbacks.canGoForward(month)

        ref.forward.setOnClickListener {
            callbacks.goForward(month)
        }

        // rows is a getter, so every bind builds a new list of row items.
        ref.adapt.setItems(rows)
    }

    // Splits the month into week rows ending on Sunday; the first row is padded before, the last one after
    private val rows: List<Item<*>>
        get() {
            val rows = mutableListOf<Item<*>>()

            // Example: in a 30-day month starting on a Wednesday, the rows are 1–5 (two leading
            // slots), 6–12, 13–19, 20–26, and 27–30 (three trailing slots).
            var pointer = month.atDay(1)
            val end = month.atEndOfMonth()

            val accu = mutableListOf<LocalDate>()

            // The loop stops before the last day, which is appended after it; no Sunday check runs
            // for that day, so the final row is always emitted afterwards.
            while (pointer != end) {
                accu.add(pointer)

                if (pointer.dayOfWeek == DayOfWeek.SUNDAY) {
                    // Only the first row gets leading padding, equal to the ordinal of its first
                    // day, where Monday is 0 and Sunday is 6.
                    rows += CalendarRowItem(
                        if (rows.isNotEmpty()) 0 else accu.first().dayOfWeek.ordinal,
                        0,
                        accu.toList(),
                        callbacks
                    )
                    accu.clear()
                }

                pointer = pointer.plusDays(1)
            }

            accu.add(end)

            // The trailing padding fills the last row up to seven slots; a month ending on Sunday
            // gets 0, and one ending on Monday gets 6.
            rows += CalendarRowItem(0, 7 - accu.size, accu, callbacks)

            return rows
        }

    internal class CalendarRowItem(
        val emptyBefore: Int,
        val emptyAfter: Int,
        val dates: List<LocalDate>,
        val callbacks: Callbacks
    ) : ElementItem<CalendarRowItem.Ref>(Item.hash(dates), ::Ref) {

        class Ref {

            /**
             * The map is filled by onView in body, and bind only updates dates present in it.
             */
            val map: MutableMap<LocalDate, WidgetLabel> = mutableMapOf()

        }

        override fun bind(holder: ElementItem.Holder<Ref>) {
            val selectedDay = callbacks.selectedDay

            for ((key, value) in holder.ref.map) {
                val canSelect = callbacks.canSelect(key)

                value.isEnabled = canSelect
                value.isSelected = key == selectedDay
                value.isActivated = canSelect

                // The parent is the ZStack that wraps the label; its background carries the today
                // marker, separate from the label's own stateful background.
                val viewToApply = value.parent as? ViewGroup

                viewToApply?.background = dateAdditionalBackground(key, canSelect)

                // The listener is set on every day, but Android does not deliver clicks to a view
                // whose isEnabled is false.
                value.setOnClickListener {
                    callbacks.onSelect(key)
                }
            }
        }

        override fun ViewFactory<LayoutParams>.body(ref: Ref) {
            HStack {
                Spacer(emptyBefore)

                dates.map { date ->
                    ZStack {
                        Label(date.dayOfMonth.toString())
                            .textSize(20)
                            .textColor(ColorStateListBuilder.create {
                                // The text colour follows the same view states as the background:
                                // white when selected, ocean when enabled, ash otherwise.
                                setSelected(Colors.white)
                                setEnabled(Colors.ocean)
                                setDefault(Colors.ash)
                            })
                            .textGravity(Gravity.center)
                            .padding(null, 6)
                            .background(dateBackground)
                            .onView {
                                it.isSingleLine = true
                                it.maxLines = 1
                                ref.map[date] = it
                            }
                    }
                        .layoutWeight(1f)
                        .layout(0, WRAP)
                }

                Spacer(emptyAfter)

            }
        }

        private val dateBackgroundSelectionShape: Shape
            get() = Circle(SummerMoveCalendarAvailableDatesMonthItemCalendarRowItemDateBackgroundSelectionShapeClosure)

        /**
         * The drawable's shape depends on state: a selected day shows one circle, a selectable
         * (activated) day shows the selection circle, and any other day shows a plain rectangle.
         */
        internal val dateBackground : Drawable
            get() = StatefulShape.drawable {
                setSelected(Circle(SummerMoveCalendarAvailableDatesMonthItemCalendarRowItemDateBackgroundClosure1x1))

                setActivated(dateBackgroundSelectionShape)

                setDefault(Rectangle())
            }

        @Suppress("UNUSED_PARAMETER")
        private fun dateAdditionalBackground(date: LocalDate, isEnable: Boolean) : Drawable {
            return Rectangle {
                // Only the date equal to callbacks.today gets the extra circle; every other date
                // gets an empty rectangle.
                if (callbacks.today == date) {
                    add(Circle(SummerMoveCalendarAvailableDatesMonthItemCalendarRowItemDateAdditionalBackgroundClosure1x1))
                }
            }.newDrawable()
        }

    }

    override fun ViewFactory<LayoutParams>.body(ref: Ref) {
        // The children closure receives ref and this item.
        VStack(
            children = SummerMoveCalendarAvailableDatesMonthItemBodyClosure(ref, this@SummerMoveCalendarAvailableDatesMonthItem)
        )
    }

    /**
     * Builds a 42 by 42 image with 4 of padding, a stateful drawable built from resId, and the
     * default selectable background.
     */
    fun ViewFactory<LayoutParams>.Icon(
        resId: Int
    ): ViewElement<out View, LayoutParams> {
        return Image(
            StatefulShape.drawable(SummerMoveCalendarAvailableDatesMonthItemIconClosure(resId))
        )
            .layout(42, 42)
            .padding(4)
            .backgroundDefaultSelectable()
    }

    /**
     * A zero width with weight 1 makes each header take an equal share of its LinearLayout row;
     * the LP bound is what allows layoutWeight to be used.
     */
    internal fun <LP : LinearLayout.LayoutParams> ViewFactory<LP>.DayOfWeek(dayOfWeek: String): ViewElement<WidgetLabel, LP> {
        return Label(dayOfWeek)
            .layout(0, WRAP)
            .layoutWeight(1f)
            .padding(null, null, null, 8)
            .textSize(13)
            .textColor(Colors.ash)
            .textFontStyle(FontStyle.SEMI_BOLD)
            .textGravity(Gravity.center)
            .textAllCaps()
    }

}
