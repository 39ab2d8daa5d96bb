/*
 * Lets the courier choose either one delivery time range or a split morning and afternoon
 * schedule, then send it to the delivery manager. onCreateView reads the InstructionsViews
 * argument, builds the view tree through ViewFactory, and then calls preparePickersData. That call
 * writes the lateinit text views, so it relies on view creation having set them. Time pickers feed
 * updateTimes, and the split-mode entry feeds onEntryItemClick. Both keep the four time strings
 * and isSplitScheduleActive in step with the views and the button's enabled state. sendSchedules
 * sends two or four strings, and onUpdateSchedules shows the result and dismisses.
 */
package com.quanelio.app.delivery.ui.courierInstructions.schedule

import android.app.TimePickerDialog
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quanelio.App
import com.quanelio.app.delivery.InstructionsViews
import com.quanelio.app.delivery.api.AlertInfoResponse
import com.quanelio.app.delivery.ui.courierInstructions.CourierBaseFragment
import com.quanelio.app.delivery.ui.courierInstructions.simpleViews.CourierTitleAndTextView
import com.quanelio.core.rx.defaultSchedulers
import com.quanelio.strings.L10n
import com.quanelio.ui.AquaToast
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.dialog.AppDialog
import com.quanelio.ui.extension.beginDelayedTransition
import io.noties.adapt.Adapt
import io.noties.adapt.Item
import io.noties.adapt.ui.background
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.element.HStack
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.ZStack
import io.noties.adapt.ui.item.ElementItem
import io.noties.adapt.ui.shape.Corners
import io.noties.adapt.ui.shape.StatefulShape
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ChooseScheduleCorporateFragment : CourierBaseFragment() {

    /**
     * Walked by onEntryItemClick to flip selection on every EntryItem it holds.
     */
    internal lateinit var adapt: Adapt
    /**
     * Each time is an HH:mm string, or null until it is loaded from the schedule or picked in a
     * dialog.
     */
    private var timeMorningFrom: String? = null
    private var timeMorningTo: String? = null
    private var timeAfternoonFrom: String? = null
    private var timeAfternoonTo: String? = null

    internal lateinit var fromTextView: TextView
    internal lateinit var toTextView: TextView
    internal lateinit var button: View

    internal lateinit var secondFromTextView: TextView
    internal lateinit var secondToTextView: TextView

    /**
     * When true, sendSchedules appends the afternoon pair, and the button needs all four times
     * instead of just the morning two.
     */
    private var isSplitScheduleActive = false

    internal lateinit var morningTitleView: View
    internal lateinit var afternoonView: View

    companion object {
        /**
         * onCreateView reads the argument back under the same "view" key with !!, so a fragment
         * built without this factory fails there.
         */
        fun create(viewAt: InstructionsViews): ChooseScheduleCorporateFragment {
            val fragment = ChooseScheduleCorporateFragment()
            val args = Bundle()
            args.putParcelable("view", viewAt)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewAt = arguments?.getParcelable<InstructionsViews>("view")!!

        // Set before the view tree is built; preparePickersData later clears the flag and sets it
        // again by the same four-valid-times rule.
        if (viewAt.schedule.isNotEmpty() && viewAt.schedule.size == 4) {
            if (isTimeStringValid(viewAt.schedule[0].toString()) &&
                isTimeStringValid(viewAt.schedule[1].toString()) &&
                isTimeStringValid(viewAt.schedule[2].toString()) &&
                isTimeStringValid(viewAt.schedule[3].toString())
            ) {
                isSplitScheduleActive = true
            }
        }

        val view = ViewFactory.createView(
            inflater.context,
            this
        ) { ref ->
            VStack(children = ChooseScheduleCorporateFragmentOnCreateViewViewClosure1x1(this@ChooseScheduleCorporateFragment, ref))
                .layout(FILL, FILL)
                .background(Corners(0).fill(Colors.white))
        }

        // Must follow createView, because it writes views that only exist once the tree is built.
        preparePickersData()

        return view
    }

    /**
     * Non-lenient parsing rejects out-of-range fields: "07:30" returns true, while "24:00" or "ab"
     * throws and returns false.
     */
    fun isTimeStringValid(timeString: String): Boolean {
        val dateFormat = SimpleDateFormat("HH:mm")
        dateFormat.isLenient = false
        return try {
            dateFormat.parse(timeString)
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Visibility and the split flag are reset first, so any schedule that is not four valid times
     * ends in single-range mode. A 2-entry schedule with an invalid time, or a schedule of any
     * other size, leaves the fields null and the text views untouched.
     */
    private fun preparePickersData() {
        afternoonView.visibility = View.GONE
        morningTitleView.visibility = View.GONE
        isSplitScheduleActive = false

        // 2 entries: a single time range; 4 entries: morning and afternoon ranges
        val schedule = viewAt.schedule
        if (schedule.isNotEmpty()) {
            if (schedule.size == 2) {
                if (isTimeStringValid(schedule[0].toString()) &&
                    isTimeStringValid(schedule[1].toString())
                ) {
                    fromTextView.text = schedule[0].toString()
                    timeMorningFrom = schedule[0].toString()
                    toTextView.text = schedule[1].toString()
                    timeMorningTo = schedule[1].toString()
                }
            } else if (
                schedule.size == 4 &&
                isTimeStringValid(schedule[0].toString()) &&
                isTimeStringValid(schedule[1].toString()) &&
                isTimeStringValid(schedule[2].toString()) &&
                isTimeStringValid(schedule[3].toString())
            ) {
                isSplitScheduleActive = true
                afternoonView.visibility = View.VISIBLE
                morningTitleView.visibility = View.VISIBLE

                fromTextView.text = schedule[0].toString()
                timeMorningFrom = schedule[0].toString()
                toTextView.text = schedule[1].toString()
                timeMorningTo = schedule[1].toString()

                secondFromTextView.text = schedule[2].toString()
                timeAfternoonFrom = schedule[2].toString()
                secondToTextView.text = schedule[3].toString()
                timeAfternoonTo = schedule[3].toString()
            }
        }
    }

    /**
     * sendBy must be one of the four keys matched in updateTimes; any other value changes no time
     * and only recomputes the button state.
     */
    internal fun showTimePickerDialog(sendBy: String) {
        val currentTime = Calendar.getInstance()

        TimePickerDialog(context(), { view, hourOfDay, minute ->
            val selectedTime = currentTime.clone() as Calendar
            selectedTime.set(Calendar.HOUR_OF_DAY, hourOfDay)
            // Minutes are rounded down to a multiple of five: 7 becomes 5, and 59 becomes 55. The
            // hour is kept as picked.
            selectedTime.set(Calendar.MINUTE, minute - minute % 5)
            updateTimes(selectedTime.time, sendBy)
        }, currentTime.get(Calendar.HOUR_OF_DAY), currentTime.get(Calendar.MINUTE), true).show()

    }

    private fun updateTimes(selectedTime: Date, sendBy: String) {
        // Formats with the same HH:mm pattern that isTimeStringValid accepts, so picked values
        // stay in the loaded format.
        val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
        val formattedTime = sdf.format(selectedTime)

        when (sendBy) {
            "morningFrom" -> {
                timeMorningFrom = formattedTime
                fromTextView.text = formattedTime
            }
            "morningTo" -> {
                timeMorningTo = formattedTime
                toTextView.text = formattedTime

            }
            "afternoonFrom" -> {
                timeAfternoonFrom = formattedTime
                secondFromTextView.text = formattedTime
            }
            "afternoonTo" -> {

                timeAfternoonTo = formattedTime
                secondToTextView.text = formattedTime
            }
        }
        // Example: split mode is on, both morning times are set and timeAfternoonTo is null, so
        // the second branch disables the button.
        if (timeMorningTo.isNullOrBlank() || timeMorningFrom.isNullOrBlank()) {
            button.isEnabled = false
        } else if (isSplitScheduleActive && (timeAfternoonTo.isNullOrBlank() || timeAfternoonFrom.isNullOrBlank())) {
            button.isEnabled = false
        } else button.isEnabled = true
    }

    internal fun sendSchedules() {
        // Returns while an earlier request is still live; a null disposable (no request yet) falls
        // through and sends.
        if (disposable?.isDisposed == false) return
        progressView.setLoading(true)

        val schedules =
            arrayListOf<String?>(timeMorningFrom, timeMorningTo)

        // The order is morningFrom, morningTo, afternoonFrom, afternoonTo, the same order in which
        // preparePickersData reads the schedule.
        if(isSplitScheduleActive) {
            schedules.addAll(arrayListOf(timeAfternoonFrom, timeAfternoonTo))
        }

        disposable = App.component().deliveryManager()
            .updateSchedule(schedules)
            .defaultSchedulers()
            .doFinally { progressView.setLoading(false) }
            .subscribe(::onUpdateSchedules, ChooseScheduleCorporateFragmentSendSchedulesClosure4)
    }

    /**
     * title() is force-unwrapped, so a null title throws here. Empty title or message strings
     * count as absent. A dialog is shown if either has text, and the fragment is dismissed from
     * its action. Otherwise a success toast appears and the fragment is dismissed at once.
     */
    private fun onUpdateSchedules(result: AlertInfoResponse) {
        val title = result
            .alertAnswer()
            .title()!!
            .takeIf { it.length > 0 }

        val message = result
            .alertAnswer()
            .message()
            ?.takeIf { it.length > 0 }

        if (title != null || message != null) {
            // With no context, no dialog is shown and the fragment is not dismissed.
            context?.let {
                AppDialog.builder(it)
                    .title(title)
                    .message(message)
                    .addAction(
                        AppDialog.ActionStyle.Default,
                        L10n.strings().action_got_it()
                    ) {
                        dismiss()
                    }.show()
            }
        } else {
            AquaToast.success(context(), L10n.strings().add_time_successfully())
            dismiss()
        }
    }

    internal fun onEntryItemClick(item: EntryItem) {
        view.let { it as? ViewGroup }
            ?.let { it.beginDelayedTransition() }

        // The flag is updated inside the loop, so it ends up following the last item visited: it
        // is toggled when that item is the clicked one and cleared otherwise. The visibility of
        // both sections is reapplied for each item.
        adapt.items()
            .filterIsInstance<EntryItem>()
            .forEach {

                if (it == item) {
                    it.selected = !it.selected
                    isSplitScheduleActive = !isSplitScheduleActive
                } else {
                    it.selected = false
                    isSplitScheduleActive = false
                }
                if (isSplitScheduleActive) {
                    morningTitleView.visibility = View.VISIBLE
                } else morningTitleView.visibility = View.GONE
                if (isSplitScheduleActive) {
                    afternoonView.visibility = View.VISIBLE
                } else afternoonView.visibility = View.GONE

                // Triggers a rebind, so bind pushes the new selected value into isActivated.
                adapt.notifyItemChanged(it)
            }
        // Same enabling rule as updateTimes, rechecked because switching split mode changes
        // whether the afternoon times are required.
        button.isEnabled = !(timeMorningTo.isNullOrBlank() || timeMorningFrom.isNullOrBlank()) &&
            !(isSplitScheduleActive && (timeAfternoonTo.isNullOrBlank() || timeAfternoonFrom.isNullOrBlank()))
    }

    /**
     * Built fresh on each access; the EntryItem starts selected only if split mode is active at
     * that moment.
     */
    internal val items: List<Item<*>>
        get() = listOf(
            CourierTitleAndTextView(viewAt.title, viewAt.description),
            EntryItem(L10n.strings().half_time(), isSplitScheduleActive, ChooseScheduleCorporateFragmentItemsClosure(this)),
        )

    /**
     * Identity comes from Item.hash(text), so two entries with the same text share an id.
     */
    internal class EntryItem(
        val text: String,
        isSelected: Boolean,
        val onClicked: (EntryItem) -> Unit
    ) : ElementItem<EntryItem.Ref>(Item.hash(text), ChooseScheduleCorporateFragmentEntryItemClosure) {

        var selected = isSelected
            set(value) {
                if (field != value) {
                    field = value
                }
            }
        // A getter, so each body call builds a new drawable rather than sharing one instance
        // across views.
        private val backgroundDrawable: Drawable
            get() = StatefulShape.drawable(ChooseScheduleCorporateFragmentEntryItemBackgroundClosure)

        class Ref {
            lateinit var textView: TextView
        }

        override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Ref) {
            ZStack {
                HStack(children = ChooseScheduleCorporateFragmentEntryItemBodyClosure1x1(ref))
                    .background(backgroundDrawable)
                    .padding(16)
                    .layoutMargin(horizontal = 16)
            }
        }

        override fun bind(holder: ElementItem.Holder<Ref>) {
            holder.ref.textView.text = text
            // The selection is shown only through the view's activated state; the click listener
            // is reattached on every bind and passes this item to onClicked.
            holder.itemView().isActivated = selected
            holder.itemView().setOnClickListener {
                onClicked(this)
            }
        }
    }
}
