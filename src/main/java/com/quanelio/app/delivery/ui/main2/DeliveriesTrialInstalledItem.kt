/*
 * Shows a list row about a delivery trial period, with a title, an optional status message and a
 * calendar button. The layout built in body stores its title, message and calendar views into a
 * Ref, which bind then fills by comparing the start and end dates with today. The row is hidden
 * when either date is missing. After the end date it shows the finished texts and hides the
 * calendar; otherwise it shows the ongoing title, with a countdown message only in the last 13
 * days. Tapping the calendar opens a trial calendar dialog with the same dates.
 */
package com.quanelio.app.delivery.ui.main2

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.quanelio.R
import com.quanelio.core.extension.daysUntil
import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.adaptui.textFontStyle
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.font.FontStyle

import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.background
import io.noties.adapt.ui.clipToOutline
import io.noties.adapt.ui.foregroundDefaultSelectable
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.element.HStack
import io.noties.adapt.ui.element.Image
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.imageTint
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textHideIfEmpty
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.item.ElementItem
import io.noties.adapt.ui.shape.RoundedRectangle

import org.threeten.bp.LocalDate

/**
 * Both dates are nullable, and a null on either side hides the whole row in bind instead of
 * failing.
 */
class DeliveriesTrialInstalledItem(val startDate: LocalDate?, val endDate: LocalDate?) : ElementItem<DeliveriesTrialInstalledItem.Ref>(0L, ::Ref) {

    class Ref {
        lateinit var titleView: TextView
        lateinit var messageView: TextView
        lateinit var calendarView: View
    }

    /**
     * Reference date for every comparison; it is read once when the item is created and is
     * mutable, so it stays fixed across rebinds unless reassigned.
     */
    var today: LocalDate = LocalDate.now()

    override fun bind(holder: Holder<Ref>) {
        if (startDate == null || endDate == null) {
            holder.itemView().visibility = View.GONE
            return
        }

        // Visibility is set again on each bind because a reused view may still be hidden from an
        // earlier bind that had no dates.
        holder.itemView().visibility = View.VISIBLE

        val daysUntilEndDate = today daysUntil endDate
        // A negative count marks the trial as ended, while zero days left still counts as ongoing.
        val ended = daysUntilEndDate < 0

        // The ended case is checked first, so it wins over the before-start case, and before the
        // start no message is shown.
        val (titleText, messageText) = when {
            ended -> L10n.strings().deliveries_trial_period_finished() to L10n.strings().deliveries_trial_period_finished_status()
            today < startDate -> L10n.strings().deliveries_trial_period_ongoing() to null
            else -> L10n.strings().deliveries_trial_period_ongoing() to status(daysUntilEndDate)
        }

        with(holder.ref) {
            titleView.text = titleText
            messageView.text = messageText
            // Both branches set visibility and the click listener, so a reused view never keeps a
            // stale handler.
            when (ended) {
                true -> {
                    calendarView.visibility = View.GONE
                    calendarView.setOnClickListener(null)
                }
                else -> {
                    calendarView.visibility = View.VISIBLE
                    calendarView.setOnClickListener { showCalendar(holder) }
                }
            }
        }

    }

    override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Ref) {
        HStack {
            VStack {
                Text()
                    .textSize(24)
                    .textFontStyle(FontStyle.SEMI_BOLD)
                    .textColor(Colors[R.color.grey_80])
                    .referenceView(ref::titleView)

                // A null message from bind leaves this view hidden through textHideIfEmpty.
                Text()
                    .textSize(16)
                    .textColor(Colors[R.color.grey_60])
                    .textHideIfEmpty()
                    .layoutMargin(top = 4)
                    .referenceView(ref::messageView)
            }.layout(0, wrap, 1F)

            Image(R.drawable.ic_calendar_month_24)
                .layout(48, 48)
                .layoutMargin(leading = 8)
                .imageTint(Colors.lake)
                .background(RoundedRectangle(12) { fill(Colors.listBackground) })
                .foregroundDefaultSelectable()
                .clipToOutline()
                .referenceView(ref::calendarView)
        }.padding(16, 12)
    }

    // A countdown message is shown only during the last 13 days of the trial
    private fun status(daysUntilFinished: Int): String? = when {
        // For example, 5 days left puts the localized plural of 5 into the status text, while 0 or
        // 14 days give null and the message stays hidden.
        daysUntilFinished in 1..13 -> L10n.strings().deliveries_trial_installed_status(L10n.plurals().days(daysUntilFinished))
        else -> null
    }

    private fun showCalendar(holder: Holder<Ref>) {
        // The listener is only set when both dates are non-null and the trial has not ended.
        DeliveriesCalendarDialog.trial(holder.itemView().context, today, startDate, endDate, false).show()
    }
}
