/*
 * Lets the user pick a start and end day on a set of month calendars, checks the span against a
 * minimum from the chosen delivery option and a fixed maximum, and then moves on to the summary.
 * getItems builds one month item per month, and all of them share one callbacks object. A tap goes
 * through onSelect, which orders the range, calls updateSelection and redraws every month.
 * updateSelection copies the range into the fragment, enables the button and fills the error and
 * range texts. onNext then writes that range into the shared state.
 */
package com.quanelio.app.customersupport.ui.summermove

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import android.widget.ViewAnimator
import com.quanelio.R
import com.quanelio.app.customersupport.data.SummerMove
import com.quanelio.core.extension.daysUntil
import com.quanelio.core.utils.HtmlUtils
import com.quanelio.strings.L10n
import io.noties.adapt.Adapt
import io.noties.adapt.Item
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.layoutFill
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth
import org.threeten.bp.temporal.ChronoUnit

class SummerMoveCalendarRuteDateFragment:
    BaseSummerMoveFragment() {

    companion object {
        /**
         * Used only to word the maximum-length message; the check itself uses MAX_DAYS_AVAILABLES.
         */
        private const val MAX_MONTHS = 6
        /**
         * Length of the selectable window counted from today; getItems uses it for both the month
         * list and canSelect.
         */
        private const val MAX_DAYS = 300
        /**
         * Longest span updateSelection accepts; a longer range disables the button and opens the
         * dialog.
         */
        private const val MAX_DAYS_AVAILABLES = 182
        fun create(): SummerMoveCalendarRuteDateFragment {
            val fragment = SummerMoveCalendarRuteDateFragment()
            return fragment
        }
    }

    /**
     * These lateinit views are assigned while onCreateView builds the layout; reading any of them
     * earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var button: View

    internal lateinit var adapt: Adapt

    internal lateinit var viewAnimatorRute: ViewAnimator

    /**
     * The fragment's copy of the range is written only by updateSelection and read by onNext; it
     * is separate from the callbacks object's own fields.
     */
    private var selectionStart: LocalDate? = null
    internal lateinit var selectionView: TextView
    private var selectionEnd: LocalDate? = null
    internal lateinit var selectionErrorView: TextView
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return ViewFactory.createView(inflater.context, this) { ref ->
            VStack(
                children = SummerMoveCalendarRuteDateFragmentOnCreateViewClosure1x1(this@SummerMoveCalendarRuteDateFragment, ref)
            ).layoutFill()
        }
    }


    /**
     * Does nothing until both ends are chosen, then stores them in the shared state and opens the
     * summary screen.
     */
    internal fun onNext() {
        val start = selectionStart ?: return
        val end = selectionEnd ?: return

        state.selectedDateStart = start
        state.selectedDateEnd = end

        this.show(SummerMoveSummaryFragment.create())
    }

    internal fun getItems(): List<Item<*>> {
        val today = LocalDate.now()
        val endDate = today.plusDays(MAX_DAYS.toLong())

        // current month plus every month reached by the selectable period
        val monthsUntil = today.until(endDate, ChronoUnit.MONTHS) + 1
        val today2 = YearMonth.now()
        // If today.until gives 9 months, monthsUntil is 10 and the list holds the current month
        // followed by the next 10, eleven items in all.
        val months = listOf(today2) + (0 until monthsUntil).map {
            today2.plusMonths(it + 1)
        }

        // A single callbacks instance is shared by every month item, so the selection lives here
        // rather than in any one month.
        val callbacks = object: SummerMoveCalendarMonthItem.Callbacks {
            override val today = today

            // These start null on each getItems call; only onSelect changes them.
            override var selectionStart: LocalDate? = null
            override var selectionEnd: LocalDate? = null

            // Only days strictly after today and strictly before endDate pass, so neither today
            // nor the last day of the window can be selected.
            override fun canSelect(date: LocalDate): Boolean {
                println("*** start: ${selectionStart}")
                println("*** end: ${selectionEnd}")

                return today < date && endDate > date
            }

            // Example: with start on day A and no end, tapping an earlier day B sets end to B, and
            // the swap below then makes B the start and A the end. Tapping A again instead clears
            // both, and tapping any day once both are set starts a new range there.
            override fun onSelect(date: LocalDate) {
                // Logic for the range selection
                var start = selectionStart
                var end = selectionEnd

                if (start != null && end == null && start == date) {
                    start = null; end = null
                } else if (start != null && end != null) {
                    // reset - new start
                    start = date
                    end = null
                } else if (start == null) {
                    // start not set
                    start = date
                } else if (end == null) {
                    // end not set
                    end = date
                }

                // keep the range ordered
                if (start != null && end != null && start > end) {
                    // also reads the old end first, and its block then assigns the old start to
                    // end, so the two values swap without a temporary.
                    start = end.also {
                        end = start
                    }
                }

                selectionStart = start
                selectionEnd = end

                // Passes the ordered range on so the button, the texts and the fragment's copy
                // follow; after that, all month items are redrawn to show the new range.
                updateSelection(start, end)

                adapt.notifyAllItemsChanged()
            }

            // indexOf returns -1 for a month not in the list, which makes canGoBack false and
            // canGoForward true.
            override fun canGoBack(from: YearMonth): Boolean =
                months.indexOf(from) > 0

            override fun canGoForward(from: YearMonth): Boolean =
                months.indexOf(from) < months.size - 1

            // The animations are set before each switch because the animator uses whatever is set
            // at that moment; this is how back and forward slide in opposite directions.
            override fun goBack(from: YearMonth) {
                viewAnimatorRute.inAnimation = AnimationUtils.loadAnimation(context, R.anim.screen_in_from_left)
                viewAnimatorRute.outAnimation = AnimationUtils.loadAnimation(context, R.anim.screen_out_pop)
                viewAnimatorRute.showPrevious()
            }

            override fun goForward(from: YearMonth) {
                viewAnimatorRute.inAnimation = AnimationUtils.loadAnimation(context, R.anim.screen_in)
                viewAnimatorRute.outAnimation = AnimationUtils.loadAnimation(context, R.anim.screen_out)
                viewAnimatorRute.showNext()
            }
        }

        return months.map { SummerMoveCalendarMonthItem(it, callbacks) }
    }

    /**
     * The !! throws if no delivery option is stored in the state, so one must be chosen before any
     * selection update.
     */
    private fun getMinimumDaysInterval(): Int {
        return state.selectedDeliveryOption!!.minimumDaysApplicable
    }

    internal fun updateSelection(start: LocalDate?, end: LocalDate?) {
        selectionStart = start
        selectionEnd = end

        val minimumDaysApplicable = getMinimumDaysInterval()
        val daysInterval = if (start != null && end != null) {
            start.daysUntil(end)
        } else null

        // Without a full range the interval counts as 0, so the button is then enabled only when
        // the minimum is 0 or less. Example: with a minimum of 3 and an interval of 2, the button
        // stays disabled and the minimum-days message shows.
        val passedCanContinue = (daysInterval ?: 0) >= minimumDaysApplicable
        val remainCanContinue = (daysInterval ?: 0) <= MAX_DAYS_AVAILABLES
        button.isEnabled = passedCanContinue && remainCanContinue


        selectionErrorView.text = when {
            daysInterval == null -> null
            daysInterval < minimumDaysApplicable -> {
                HtmlUtils.fromHtml(L10n.strings().summer_move_calendar_minimum_days_html(
                    L10n.plurals().days(minimumDaysApplicable)
                ))
            }
            // Each update with a span over MAX_DAYS_AVAILABLES opens a new dialog as well as
            // setting the message, which is worded with MAX_MONTHS.
            daysInterval > MAX_DAYS_AVAILABLES -> {
                showDialogMaximumDays()
                HtmlUtils.fromHtml(L10n.strings().summer_move_calendar_maximum_days_html(
                    L10n.plurals().months(MAX_MONTHS)
                ))
            }
            else -> null
        }

        // Shows the formatted range only when both ends are set, and clears the text otherwise.
        selectionView.text = when {
            start != null && end != null -> SummerMove.formatInterval(start, end)
            else -> ""
        }

        viewAnimatorRute.requestLayout()
    }

    /**
     * Inflates the alert layout without a parent, fills its title and message from string
     * resources, and closes the dialog when the layout's button is tapped; the listener is
     * attached after show, using the created dialog.
     */
    private fun showDialogMaximumDays() {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_app_alert_with_button, null)
        val dialogBuilder = AlertDialog.Builder(context)
        dialogBuilder.setView(dialogView)

        val title = dialogView.findViewById<View>(R.id.dialog_app_title_whit_button) as TextView
        title.setText(R.string.dialog_alert_with_button_tittle)
        val mesagge = dialogView.findViewById<View>(R.id.dialog_app_message_whit_buttone) as TextView
        mesagge.setText(R.string.dialog_alert_with_button_message)
        val aceptButton = dialogView.findViewById<View>(R.id.dialog_close_button_whit_button) as TextView


        val alertDialog = dialogBuilder.create()
        alertDialog.show()

        aceptButton.setOnClickListener {
            alertDialog.dismiss()
        }


    }



}
