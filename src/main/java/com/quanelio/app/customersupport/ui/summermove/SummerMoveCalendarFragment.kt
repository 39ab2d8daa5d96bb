/*
 * Lets the user pick a move date range on a month-by-month calendar, then requests available dates
 * and moves to the next screen. getItems builds one month item per YearMonth, and all of them
 * share a single Callbacks object. Its onSelect turns taps into a start and end pair, puts them in
 * order and passes them to updateSelection. updateSelection stores the pair, enables the button
 * only when the span fits the day limits, and shows errors. onNext copies the stored pair into
 * state and sends the request, and onContinue picks the next screen from the returned routes. The
 * lateinit views and adapt must be assigned before any callback runs.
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
import com.quanelio.App
import com.quanelio.R
import com.quanelio.app.customersupport.CustomerSupportManager
import com.quanelio.app.customersupport.data.RoutesResponse
import com.quanelio.app.customersupport.data.SummerMove
import com.quanelio.app.customersupport.data.SummerMoveAvailableDatesRequest
import com.quanelio.core.extension.daysUntil
import com.quanelio.core.utils.HtmlUtils
import com.quanelio.strings.L10n
import io.noties.adapt.Adapt
import io.noties.adapt.Item
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.layoutFill
import javax.inject.Inject
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth
import org.threeten.bp.temporal.ChronoUnit

class SummerMoveCalendarFragment : BaseSummerMoveFragment() {
    companion object {
        fun create(): SummerMoveCalendarFragment {
            return SummerMoveCalendarFragment()
        }

        /**
         * MAX_MONTHS is only used in the maximum-span message. MAX_DAYS bounds how far ahead a
         * date may be picked. MAX_DAYS_AVAILABLES is the longest span, in days, that keeps the
         * button enabled.
         */
        private const val MAX_MONTHS = 6
        private const val MAX_DAYS = 300
        private const val MAX_DAYS_AVAILABLES = 182
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection runs after onCreateView, so manager is unset while the view is being built.
        App.component().componentSummerMove().inject(this)
    }

    @Inject
    lateinit var manager: CustomerSupportManager

    internal lateinit var viewAnimator: ViewAnimator
    internal lateinit var selectionView: TextView
    internal lateinit var selectionErrorView: TextView
    internal lateinit var button: View
    internal lateinit var adapt: Adapt
    /**
     * These are written only by updateSelection and read by onNext; the callbacks object keeps its
     * own separate pair.
     */
    private var selectionStart: LocalDate? = null
    private var selectionEnd: LocalDate? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return ViewFactory.createView(inflater.context, this) { ref ->
            VStack {
                SummerMoveCalendarFragmentOnCreateViewClosure1x1(this@SummerMoveCalendarFragment, ref).invoke(this)
            }.layoutFill()
        }
    }

    internal fun onNext() {
        // Does nothing until both ends are chosen.
        if (selectionStart == null || selectionEnd == null) {
            return
        }
        state.selectedDateStart = selectionStart
        state.selectedDateEnd = selectionEnd
        val task = this@SummerMoveCalendarFragment.rxTask()
        // Starts a request only when the task holder reports none for this fragment, so repeated
        // taps do not send duplicate requests.
        if (task.containsTask(this@SummerMoveCalendarFragment).not()) {
            val newAddress = state.newAddress
            // Falls back from the new address, to the existing address, to an empty postal code.
            val postalCode = newAddress?.postalCode ?: state.selectedCustomerExistingAddress?.postalCode ?: ""
            val onSuccess = SummerMoveCalendarFragmentOnNextClosure(this@SummerMoveCalendarFragment)
            manager.summerMoveAvailableDates(
                SummerMoveAvailableDatesRequest(
                    state.selectedDateStart!!.toString(),
                    postalCode,
                    4
                )
            )
                .`as`(task.taskSingle(this@SummerMoveCalendarFragment))
                .subscribe({
                    onSuccess.invoke(it)
                }, {
                    // On failure the activity is finished once the error handler has run its
                    // callback.
                    handleErrorWithCallback(it) {
                        requireActivity().finish()
                    }
                })
        }
    }

    internal fun onContinue(routes: RoutesResponse) {
        // An empty route list skips the available-dates screen and goes straight to the summary.
        if (routes.routes.isEmpty()) {
            show(SummerMoveSummaryFragment.create())
        } else {
            show(SummerMoveAvailableDatesFragment.create())
        }
    }

    internal fun getItems(): List<Item<*>> {
        // current date and last selectable date
        val today = LocalDate.now() // TODO - move inside `Callbacks`
        val maxDate = today.plusDays(MAX_DAYS.toLong())

        // number of months in between
        val months = today.until(maxDate, ChronoUnit.MONTHS) + 1

        val minMonth = YearMonth.now()

        // manually create a range, as minMonth crosses 'today' dates
        val yearMonths: List<YearMonth> = listOf(minMonth).plus(
            (0 until months).map {
                // Offsets start at 1 because minMonth is already first, which gives 11 months in
                // all: the current one plus the next 10.
                minMonth.plusMonths(it + 1)
            }
        )

        val callbacks = object : SummerMoveCalendarMonthItem.Callbacks {

            override val today: LocalDate
                get() = today

            // These shadow the fragment fields of the same name, and the fragment copy changes
            // only through updateSelection.
            override var selectionStart: LocalDate? = null
            override var selectionEnd: LocalDate? = null

            override fun canSelect(date: LocalDate): Boolean {
                // Both bounds are exclusive: neither today nor maxDate can be picked.
                return date > today && date < maxDate
            }

            override fun onSelect(date: LocalDate) {
                // Example: tapping the 5th sets the start. Tapping the 5th again clears the
                // selection, while tapping the 12th sets the end. Any later tap starts a new
                // selection at that date.
                when {
                    selectionStart != null
                        && selectionEnd == null
                        && selectionStart == date -> {
                        // case that selected first and second date are same
                        selectionStart = null
                        selectionEnd = null
                    }
                    // 'from' and 'to' were already set
                    selectionStart != null
                        && selectionEnd != null
                    -> {
                        // we have a complete selection, re-apply with the started date
                        selectionStart = date
                        selectionEnd = null
                    }
                    selectionStart == null -> {
                        // we have neither start nor end
                        selectionStart = date
                    }
                    selectionEnd == null -> {
                        // we have started selection but we miss end
                        selectionEnd = date
                    }
                }

                // If the end was tapped before the start, the two are swapped. For example, start
                // 20th and end 10th become 10th to 20th.
                if (selectionStart != null && selectionEnd != null && selectionStart!! > selectionEnd!!) {
                    val prevSelectionStart = selectionStart
                    selectionStart = selectionEnd
                    selectionEnd = prevSelectionStart
                }

                // Passes the ordered pair to the fragment, which validates it and updates the
                // button and texts.
                updateSelection(selectionStart, selectionEnd)

                // updated items
                adapt.notifyAllItemsChanged()
            }

            override fun canGoBack(from: YearMonth): Boolean {
                // The first month has no earlier page; canGoForward likewise stops at the last
                // month.
                val pos = yearMonths.indexOf(from)
                return pos > 0
            }

            override fun canGoForward(from: YearMonth): Boolean {
                val pos = yearMonths.indexOf(from)
                return pos < yearMonths.size - 1
            }

            override fun goBack(from: YearMonth) {
                // Ignores from and steps the animator one child back; canGoBack is the only check
                // on how far it can go.
                viewAnimator.inAnimation = AnimationUtils.loadAnimation(context, R.anim.screen_in_from_left)
                viewAnimator.outAnimation = AnimationUtils.loadAnimation(context, R.anim.screen_out_pop)
                viewAnimator.showPrevious()
            }

            override fun goForward(from: YearMonth) {
                viewAnimator.inAnimation = AnimationUtils.loadAnimation(context, R.anim.screen_in)
                viewAnimator.outAnimation = AnimationUtils.loadAnimation(context, R.anim.screen_out)
                viewAnimator.showNext()
            }
        }

        // Every month item gets the same callbacks, so a selection can span months and stays the
        // same across pages.
        return yearMonths.map { yearMonth ->
            SummerMoveCalendarMonthItem(yearMonth, callbacks)
        }
    }

    internal val minimumDaysInterval: Int
        get() {
            // Throws if no delivery option has been chosen in state.
            return state.selectedDeliveryOption!!.minimumDaysApplicable
        }

    internal fun updateSelection(from: LocalDate?, to: LocalDate?) {
        selectionStart = from
        selectionEnd = to

        val daysInterval = minimumDaysInterval

        // days2 is null unless both ends are set.
        val days2 = if (from != null && to != null) {
            from.daysUntil(to)
        } else {
            null
        }
        // Without a full selection days2 counts as 0, so the button is disabled unless the minimum
        // is 0 or less. With a minimum of 7, a 5-day span is disabled and a 30-day span enabled,
        // while a 200-day span exceeds 182 and is disabled.
        button.isEnabled = (daysInterval <= (days2 ?: 0)) && (MAX_DAYS_AVAILABLES >= (days2 ?: 0))

        val error = when {
            days2 != null && days2 < daysInterval -> {
                HtmlUtils.fromHtml(
                    L10n.strings().summer_move_calendar_minimum_days_html(
                        L10n.plurals().days(daysInterval)
                    )
                )
            }
            days2 != null && days2 > MAX_DAYS_AVAILABLES -> {
                // The dialog opens on every update whose span is too long, in addition to the
                // inline error.
                showDialogMaximumDays()
                HtmlUtils.fromHtml(
                    L10n.strings().summer_move_calendar_maximum_days_html(
                        L10n.plurals().months(MAX_MONTHS)
                    )
                )
            }
            else -> {
                null
            }
        }

        selectionErrorView.text = error
        // Cleared while the range is incomplete.
        selectionView.text = if (from != null && to != null) SummerMove.formatInterval(from, to) else ""

        // Lets the animator re-measure after the texts change.
        viewAnimator.requestLayout()
    }

    private fun showDialogMaximumDays() {
        // Inflated without a parent; the dialog supplies the container through setView.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_app_alert_with_button, null)
        val title = view.findViewById<TextView>(R.id.dialog_app_title_whit_button)!!
        val message = view.findViewById<TextView>(R.id.dialog_app_message_whit_buttone)!!
        val btnDialog = view.findViewById<TextView>(R.id.dialog_close_button_whit_button)!!
        title.setText(R.string.dialog_alert_with_button_tittle)
        message.setText(R.string.dialog_alert_with_button_message)
        val builder = AlertDialog.Builder(context)
        builder.setView(view)
        val alertDialog = builder.create()
        alertDialog.show()
        // The close button only dismisses the dialog.
        btnDialog.setOnClickListener {
            alertDialog.dismiss()
        }
    }
}
