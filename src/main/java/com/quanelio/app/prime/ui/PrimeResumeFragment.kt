/*
 * Builds a confirmation screen for a subscription to a Prime, which the user reviews before asking
 * the server to create it. The screen shows the selected time slot, the yearly price, today as the
 * start date and one year later as the renewal date, followed by three option rows and a confirm
 * button. ViewFactory builds the layout through a closure that receives the fragment and the ref,
 * and onViewCreated then fills the adapt list from the inherited state. Tapping the button opens a
 * confirmation dialog. Accepting it runs next, which sends the request through rxTask and routes
 * the result to success or the error to handleError.
 */
package com.quanelio.app.prime.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.FragmentActivity

import com.quanelio.App
import com.quanelio.R
import com.quanelio.app.prime.data.Prime
import com.quanelio.app.prime.data.PrimeTimeSlot
import com.quanelio.core.analytics.Analytics
import com.quanelio.core.rx.RxTask
import com.quanelio.core.time.DateFormats
import com.quanelio.strings.L10n
import com.quanelio.ui.AquaToast
import com.quanelio.ui.adapt.ButtonItem
import com.quanelio.ui.adapt.ListSectionHeaderItem
import com.quanelio.ui.adapt.SpacerItem
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.adaptui.textFontStyle
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.dialog.AppDialog
import com.quanelio.ui.font.FontStyle

import io.noties.adapt.Adapt
import io.noties.adapt.Item
import io.noties.adapt.ui.ViewElement
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.background
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutFill
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.element.HStack
import io.noties.adapt.ui.element.Image
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.ZStack
import io.noties.adapt.ui.element.imageTint
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.item.ElementItemNoRef
import io.noties.adapt.ui.shape.RoundedRectangle

import org.threeten.bp.LocalDate

class PrimeResumeFragment : BasePrimeFragment() {

    companion object {
        /**
         * Takes no arguments, because the screen reads everything it shows from the inherited
         * state.
         */
        fun create(): PrimeResumeFragment {
            return PrimeResumeFragment()
        }
    }

    /**
     * Assigned while the view is built. bind reads it, so any call before that assignment throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var adapt: Adapt

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The ref is handed to the content closure together with the fragment, and the outer
        // VStack is set to fill its parent.
        return ViewFactory.createView(inflater.context, this) { ref ->
            VStack {
                PrimeResumeFragmentOnCreateViewClosure1x1(this@PrimeResumeFragment, ref).invoke(this)
            }.layoutFill()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after the view exists, so adapt has already been assigned when bind uses it.
        bind()
    }

    private fun bind() {
        // If no prime or no slot is selected, bind returns before setItems, and the list stays
        // empty without any error.
        val prime: Prime = state.prime ?: return
        val timeSlot: PrimeTimeSlot = state.selectedTimeSlot ?: return

        val items: MutableList<Item<*>> = mutableListOf()
        items.add(HeaderItem())
        items.add(ListSectionHeaderItem(L10n.strings().prime_resume_header_selected_slot()))
        items.add(PrimeTextItem.timeSlot(timeSlot))

        // Formatted once and reused for the button label and the dialog title, so the two always
        // show the same text.
        val price: String = L10n.strings().prime_price_year(prime.priceFormatted)
        items.add(ListSectionHeaderItem(L10n.strings().prime_resume_header_price()))
        items.add(PrimeTextItem.price(price))

        // Taken from the device clock when bind runs. A rebind on another day shifts both dates.
        val localDate: LocalDate = LocalDate.now()

        val formatter = DateFormats.dateShort()

        items.add(ListSectionHeaderItem(L10n.strings().prime_resume_header_date_start()))
        items.add(PrimeTextItem(3, formatter.format(localDate)))

        items.add(ListSectionHeaderItem(L10n.strings().prime_resume_header_date_renovation()))
        // plusYears keeps the day and month where it can, so a start on a leap day shows the 28th
        // of February as the renewal.
        items.add(PrimeTextItem(4, formatter.format(localDate.plusYears(1))))

        items.add(FooterItem())

        items.add(SpacerItem(0))

        // The callback only opens the confirmation dialog. The request is not sent until the user
        // accepts.
        items.add(ButtonItem(0, L10n.strings().prime_create_action(price), ButtonItem.Callbacks {
            confirmSubscription(price)
        }))

        adapt.setItems(items)
    }

    private fun confirmSubscription(price: String) {
        // The Cancel action has no handler, so it only closes the dialog, and only Accept reaches
        // next.
        AppDialog.builder(requireContext())
                .title(L10n.strings().prime_create_confirm_title(price))
                .message(L10n.strings().prime_create_confirm_message())
                .addAction(AppDialog.ActionStyle.Cancel, L10n.strings().return_action(), null)
                .addAction(AppDialog.ActionStyle.Default, L10n.strings().accept()) {
                    next()
                }
                .show()
    }

    private fun next() {
        val rxTask: RxTask = rxTask()
        // Returns early while a task tied to this fragment is still held by rxTask, so repeated
        // accepts do not send a second request.
        if (rxTask.containsTask(this)) {
            return
        }

        // Read again at send time instead of being captured in bind, so the request uses the slot
        // that is current in the state.
        val timeSlot: PrimeTimeSlot = state.selectedTimeSlot ?: return

        // Logged before the request, so failed attempts are counted as well.
        Analytics.event().primeRequestSubscription()

        // taskSingle(this) registers the Single under this fragment, which is what containsTask
        // checks.
        val single = App.component().primeManager()
                .createSubscription(timeSlot)
                .`as`(rxTask.taskSingle(this))

        single.subscribe({ success(it) }, { handleError(it) })
    }

    /**
     * A non-empty message from the server is shown in a dialog, and the activity closes only when
     * the user presses OK. An empty message gives a success toast and closes the activity at once.
     */
    internal fun success(message: String) {
        val activity: FragmentActivity = requireActivity()

        if (message.isNotEmpty()) {
            AppDialog.builder(activity)
                    .title(L10n.strings().prime_title())
                    .message(message)
                    .addAction(AppDialog.ok {
                        activity.finish()
                    })
                    .show()
        } else {
            AquaToast.success(activity, L10n.strings().prime_create_success())
            activity.finish()
        }
    }

    /**
     * Shows the screen title and a description at the top of the list, padded 16 on the sides and
     * top.
     */
    internal class HeaderItem : ElementItemNoRef(0) {
        override fun ViewFactory<out ViewGroup.LayoutParams>.body() {
            VStack {
                Text(
                        L10n.strings().prime_title()
                ).textSize(
                        20
                ).textColor(
                        Colors.ocean
                ).textFontStyle(
                        FontStyle.SEMI_BOLD
                )
                Text(L10n.strings().prime_resume_description()).textSize(16).textColor(Colors.concrete)
            }.padding(horizontal = 16)
                    .padding(top = 16)
        }
    }

    /**
     * Shows three rows of icon and text inside a rounded card. The rows have no click handlers and
     * are purely informational.
     */
    internal class FooterItem : ElementItemNoRef(0) {
        override fun ViewFactory<out ViewGroup.LayoutParams>.body() {
            ZStack {
                VStack {
                    Row(R.drawable.ic_edit_24dp_white, L10n.strings().prime_resume_create_option_edit())
                    Row(R.drawable.ic_close_24dp_white, L10n.strings().prime_resume_create_option_cancel())
                    Row(R.drawable.ic_credit_score_24, L10n.strings().prime_resume_create_option_payment())
                }.background(RoundedRectangle(9) {
                    fill(Colors.listBackground)
                }).padding(12, 6)
            }.padding(16)
        }

        /**
         * Generic over the parent's layout params, so a row can be placed in any stack. The icon
         * is a drawable resource id, drawn 16 by 16 and tinted.
         */
        internal fun <LP : ViewGroup.LayoutParams> ViewFactory<out LP>.Row(icon: Int, text: String): ViewElement<LinearLayout, LP> {
            return HStack {
                Image(icon).imageTint(Colors.lake).layout(16, 16)
                Text(text).textColor(Colors.get(R.color.ocean_caption))
                        .textSize(14)
                        .layoutMargin(leading = 8)
            }.padding(vertical = 6)
        }
    }
}
