/*
 * Lets the user pick a delivery date on a paged month calendar built from the manager's routes,
 * then passes the matching route to the summary screen. onViewCreated injects dependencies, then
 * bind loads the routes, preselects the nearest route after the contract's next delivery date and
 * hands month items to adapt. Every month item shares one callbacks object from getItems, which
 * updates selectedRoute and the date views. The lateinit views and adapt must be set before bind
 * runs.
 */
package com.quanelio.app.customersupport.ui.summermove

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.core.view.isVisible
import com.quanelio.App
import com.quanelio.R
import com.quanelio.app.customersupport.CustomerSupportManager
import com.quanelio.app.customersupport.data.Route
import com.quanelio.core.time.DateFormats
import io.noties.adapt.Adapt
import io.noties.adapt.Item
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.layoutFill
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import javax.inject.Inject
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth
import org.threeten.bp.temporal.ChronoUnit

class SummerMoveAvailableDatesFragment : BaseSummerMoveFragment() {

    companion object {
        private const val MAX_DAYS = 300
        private const val MAX_DAYS_AVAILABLES = 182
        private const val MAX_MONTHS = 6

        fun create(): SummerMoveAvailableDatesFragment {
            return SummerMoveAvailableDatesFragment()
        }
    }

    /**
     * Appended to on each bind; a date is selectable only when some route has exactly that
     * delivery date.
     */
    private val availableRoutes = mutableListOf<Route>()
    /**
     * Null until preselected in bind or tapped in the calendar; onNext does nothing while it is
     * null.
     */
    private var selectedRoute: Route? = null

    @Inject
    lateinit var manager: CustomerSupportManager

    /**
     * These lateinit fields are read by bind, updateSelection and the callbacks; reading one
     * before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var dateSelectedTextView: TextView
    lateinit var dateSelectedView: View
    lateinit var selectionErrorView: TextView
    lateinit var button: View
    lateinit var viewAnimator: ViewAnimator
    lateinit var adapt: Adapt

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must come before bind, which reads manager.
        App.component().componentSummerMove().inject(this)

        bind()
    }

    private fun bind() {
        availableRoutes.addAll(manager.getRoutesList())

        // Without a current contract no route is preselected.
        App.component().accountManager().currentContract()?.let { currentContract ->
            val sdf = SimpleDateFormat("dd/MM/yyyy")
            val nextDeliveryDateTime = try {
                // A null parse result falls back to -1 ms, just before the epoch.
                sdf.parse(currentContract.nextDeliveryDate())?.time ?: -1L
            } catch (e: ParseException) {
                LocalDate.now().toEpochDay()
            }
            val cal: Calendar = Calendar.getInstance().apply {
                timeInMillis = nextDeliveryDateTime
            }
            // Calendar.MONTH counts from 0 and LocalDate months from 1, hence the +1.
            val nextDeliveryDate = LocalDate.of(
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH) + 1,
                cal.get(Calendar.DAY_OF_MONTH)
            )
            // Picks the nearest route strictly after the next delivery. With next delivery on 10
            // July and routes on 5, 10, 17 and 24 July, the filter keeps 17 and 24, and 17 July
            // wins. If no route is later, selectedRoute stays null.
            selectedRoute = availableRoutes.filter { it.deliveryDate.isAfter(nextDeliveryDate) }
                .minByOrNull { it.deliveryDate.toEpochDay() - nextDeliveryDate.toEpochDay() }
        }

        adapt.setItems(getItems())
        adapt.notifyAllItemsChanged()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ViewFactory.createView(inflater.context, this) { ref ->
            VStack(
                children = SummerMoveAvailableDatesFragmentOnCreateViewClosure1x1(this@SummerMoveAvailableDatesFragment, ref)
            ).layoutFill()
        }
    }

    fun onNext() {
        selectedRoute?.let {
            state.selectedRoute = it
            show(SummerMoveSummaryFragment.create())
        }
    }

    fun getItems(): List<Item<*>> {
        val currentDate = LocalDate.now()
        // Counts whole months from today to 300 days ahead, plus one. From 15 January 2024 the end
        // is 10 November 2024, which is 9 whole months, so maxMonth is 10.
        val maxMonth = currentDate.until(currentDate.plusDays(MAX_DAYS.toLong()), ChronoUnit.MONTHS) + 1
        // startMonth is current month
        val startMonth = YearMonth.now()
        val months = (listOf(startMonth) + (0L until maxMonth).map {
            startMonth.plusMonths(it + 1L)
        })
        // One object shared by every month item, so selection state is common to all months.
        val callbacks = object : SummerMoveCalendarAvailableDatesMonthItem.Callbacks {
            // Runs when getItems builds the object, so the preselected date is shown at once and
            // the views must already exist.
            override var selectedDay = selectedRoute?.deliveryDate?.also { date ->
                updateSelection(selectedRoute, date)
            }

            override val today: LocalDate
                get() = currentDate

            override fun canSelect(date: LocalDate): Boolean {
                return findRouteBySelectedDate(date, availableRoutes) != null
            }

            // Taps on dates without a route leave the selection unchanged, but all items are still
            // redrawn.
            override fun onSelect(date: LocalDate) {
                val route = findRouteBySelectedDate(date, availableRoutes)
                route?.let {
                    selectedDay = date
                    updateSelection(route, date)
                }

                adapt.notifyAllItemsChanged()
            }

            override fun canGoBack(from: YearMonth): Boolean {
                return months.indexOf(from) > 0
            }

            override fun canGoForward(from: YearMonth): Boolean {
                return months.indexOf(from) < months.size - 1
            }

            override fun goBack(from: YearMonth) {
                viewAnimator.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.screen_in_from_left))
                viewAnimator.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.screen_out_pop))
                viewAnimator.showPrevious()
            }

            override fun goForward(from: YearMonth) {
                viewAnimator.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.screen_in))
                viewAnimator.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.screen_out))
                viewAnimator.showNext()
            }
        }

        // Each month item gets the full route list and the shared callbacks.
        return months.map {
            SummerMoveCalendarAvailableDatesMonthItem(it, availableRoutes, callbacks)
        }
    }

    private fun findRouteBySelectedDate(selectedDate: LocalDate, availableRoutes: MutableList<Route>): Route? {
        // Matches the exact date; when several routes share one date, the first in list order
        // wins.
        return availableRoutes.find { route -> route.deliveryDate == selectedDate }
    }

    /**
     * Records the route, shows the formatted date and enables button. It then asks the animator to
     * re-measure for the newly visible date view.
     */
    private fun updateSelection(route: Route?, date: LocalDate) {
        selectedRoute = route

        dateSelectedView.isVisible = true
        dateSelectedTextView.text = DateFormats.FullDateWithYear.format(date)

        button.isEnabled = true
        viewAnimator.requestLayout()
    }
}
