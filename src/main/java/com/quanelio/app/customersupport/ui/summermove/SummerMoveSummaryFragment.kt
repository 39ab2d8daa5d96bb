/*
 * Builds the summary step of the summer move flow and sends the move request once the user
 * confirms it. The view is a vertical stack filled by a closure, and getItems turns the flow state
 * held by the base fragment into list rows. onNext only opens a confirmation dialog, and
 * onNextConfirmed turns the same state into a SummerMoveRequest and runs it through rxTask. Both
 * getItems and the request paths expect a start date, an end date, a delivery option and either an
 * existing or a new address to be set, and they throw if any is missing.
 */
package com.quanelio.app.customersupport.ui.summermove

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.quanelio.App
import com.quanelio.R
import com.quanelio.app.account.AccountManager
import com.quanelio.app.customersupport.CustomerSupportManager
import com.quanelio.app.customersupport.api.RequestSummerMoveResponse
import com.quanelio.app.customersupport.data.SummerMove
import com.quanelio.app.customersupport.data.SummerMoveRequest
import com.quanelio.app.customersupport.ui.stopdelivery.RequestGoogleReviewResponseHandler
import com.quanelio.core.analytics.Analytics
import com.quanelio.core.time.DateFormats
import com.quanelio.core.utils.PriceUtil
import com.quanelio.strings.L10n
import com.quanelio.ui.AquaToast
import com.quanelio.ui.adapt.ListSectionHeaderItem
import com.quanelio.ui.adaptui.Label
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.dialog.AppDialog

import io.noties.adapt.Adapt
import io.noties.adapt.Item
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.item.ElementItem
import io.noties.adapt.ui.item.ElementItemNoRef
import io.noties.adapt.ui.layoutFill
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.ZStack
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textSize

import java.math.BigDecimal

import javax.inject.Inject

class SummerMoveSummaryFragment : BaseSummerMoveFragment() {

    companion object {
        fun create() = SummerMoveSummaryFragment()
    }

    @Inject
    lateinit var accountManager: AccountManager

    @Inject
    lateinit var customerSupportManager: CustomerSupportManager

    lateinit var contentView: View

    lateinit var adapt: Adapt

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Injection has to run before the view is built, because getItems reads accountManager and
        // reading a lateinit field before it is assigned throws.
        App.component().componentSummerMove().inject(this)
        return ViewFactory.createView(inflater.context, this) { ref ->
            VStack {
                SummerMoveSummaryFragmentOnCreateViewClosure1x1(this@SummerMoveSummaryFragment, ref).invoke(this)
            }.layoutFill()
        }
    }

    override fun onLoadingStateChanged(loading: Boolean) {
        super.onLoadingStateChanged(loading)

        // Disabling the content while loading keeps the user from acting during a request;
        // contentView must already be assigned by the first loading change, or this access throws.
        contentView.isEnabled = !loading
    }

    fun onNext() {
        // Both dates are required here; if either is unset, the !! throws a NullPointerException
        // before the dialog opens.
        val (from, to) = state.selectedDateStart!! to state.selectedDateEnd!!
        val fromTo = SummerMove.formatInterval(from, to).lowercase()
        // An existing customer address takes precedence over a newly entered one, and with neither
        // set this throws instead of showing the dialog.
        val address = state.selectedCustomerExistingAddress?.address
            ?: (state.newAddress ?: throw IllegalStateException("Unexpected state")).formatSingleLine

        // the request is sent only after the user confirms it
        AppDialog.builder(requireContext())
            .title(L10n.strings().summer_move_resume_confirmation_title())
            .message(L10n.strings().summer_move_resume_confirmation_message(fromTo, address))
            .addAction(AppDialog.cancel(null))
            .addAction(AppDialog.ActionStyle.Default, L10n.strings().request()) {
                onNextConfirmed()
            }
            .show()
    }

    private fun onNextConfirmed() {
        val task = rxTask()
        // Blocks duplicate submissions: if a task keyed by this fragment is still running, a
        // second confirmation does nothing.
        if (task.containsTask(this)) {
            return
        }

        // An existing address is sent by id only, while a new address is sent as the whole object;
        // the existing one wins when both are set.
        val address = state.selectedCustomerExistingAddress?.let {
            SummerMoveRequest.Address.Existing(it.id)
        } ?: state.newAddress?.let {
            SummerMoveRequest.Address.NewAddress(it)
        } ?: throw IllegalStateException("Unexpected state, no address is found")

        // The delivery option and both dates must be set; the route is optional, and without one
        // both the delivery date and the route go as null.
        val request = SummerMoveRequest(
            address,
            state.selectedDeliveryOption!!.id,
            state.selectedDateStart!!,
            state.selectedDateEnd!!,
            state.selectedRoute?.deliveryDate,
            state.selectedRoute?.route
        )
        // The event is logged before the request is subscribed, so it is recorded even when the
        // request later fails.
        Analytics.event().summerMoveRequest()

        // The Single is bound to the task under the same key that containsTask checks above, which
        // is what makes the duplicate guard work.
        customerSupportManager.summerMoveRequest(request)
            .`as`(task.taskSingle(this))
            .subscribe(
                SummerMoveSummaryFragmentOnNextConfirmedClosure(this),
                SummerMoveSummaryFragmentOnNextConfirmedClosure2(this)
            )
    }

    internal fun onSuccess(response: RequestSummerMoveResponse) {
        // requireActivity throws if the fragment is detached, whereas the review handling below is
        // simply skipped when activity is null.
        AquaToast.success(requireActivity(), L10n.strings().summer_move_change_successful())
        activity?.let {
            RequestGoogleReviewResponseHandler.handle(it, response)
        }
    }

    /**
     * Rows come in a fixed order: current address, new address with a temporary-address note,
     * duration, delivery option, the new-dispenser details if they apply, and the new delivery
     * date if a route is selected.
     */
    internal fun getItems(): List<Item<*>> {
        val list = mutableListOf<Item<*>>()

        list += ListSectionHeaderItem(L10n.strings().summer_move_resume_current_address())
        list += TextItem(accountManager.selectedContractAddressName())

        val address = state.selectedCustomerExistingAddress?.address
            ?: (state.newAddress ?: throw IllegalStateException("Unexpected state, no address information is found")).formatSingleLine

        list += ListSectionHeaderItem(L10n.strings().summer_move_resume_new_address())
        list += HighlightItem(
            icon = R.drawable.ic_beach_access_24,
            text = address
        )
        list += AddressTemporaryItem

        list += ListSectionHeaderItem(L10n.strings().summer_move_resume_duration())
        list += TextItem(SummerMove.formatInterval(
            state.selectedDateStart!!,
            state.selectedDateEnd!!
        ))

        val selectedOption = state.selectedDeliveryOption!!
        // An option without a type cannot be summarised, so this fails with the option id in the
        // message.
        val optionType = selectedOption.type ?: throw IllegalStateException("Unexpected type:'${selectedOption.id}'")

        // OnlyMinis gets the non-dispenser header, while both dispenser types share one header;
        // NewDispenser also replaces the option's own title with a fixed new-dispenser title.
        val (type, description) = when(optionType) {
            SummerMove.OptionType.OnlyMinis -> {
                L10n.strings().summer_move_resume_non_dispenser_order() to selectedOption.title
            }
            SummerMove.OptionType.ExistingDispenser -> {
                L10n.strings().summer_move_resume_dispenser_order() to selectedOption.title
            }
            SummerMove.OptionType.NewDispenser -> {
                L10n.strings().summer_move_resume_dispenser_order() to L10n.strings().summer_move_resume_new_dispenser_title()
            }
        }

        list += ListSectionHeaderItem(type)
        list += TextItem(description)

        if (optionType == SummerMove.OptionType.NewDispenser) {
            list += HighlightItem(
                icon = R.drawable.ic_cooler_24,
                text = L10n.strings().summer_move_resume_new_dispenser_description()
            )
            // The invoice breakdown appears only when the summer move carries fees; otherwise the
            // section is left out, even for a new dispenser.
            state.summerMove?.fees?.let { fees ->
                list += ListSectionHeaderItem(L10n.strings().summer_move_resume_new_dispenser_invoice_breakdown())
                list += NewDispenserInvoiceItem(
                    managementFee = fees.management,
                    deposit = fees.deposit
                )
            }
        }

        // The new delivery date section is shown only when a route has been selected.
        state.selectedRoute?.let {
            list += ListSectionHeaderItem(L10n.strings().new_delivery_date())
            list += HighlightItem(
                icon = R.drawable.ic_calendar_delivery,
                text = DateFormats.FullDateWithYear.format(it.deliveryDate)
            )
        }

        return list
    }

    /**
     * A single stateless instance with id 0 is used; it binds nothing, because its label text is
     * fixed when the body is built.
     */
    private object AddressTemporaryItem : ElementItemNoRef(0) {

        override fun ViewFactory<out ViewGroup.LayoutParams>.body() {
            Label(L10n.strings().summer_move_resume_address_temporary_description())
                .textSize(14)
                .textColor(Colors.concrete)
                .padding(horizontal = 16)
                .padding(bottom = 16)
        }
    }

    /**
     * The item id is a hash of the text, so two TextItems with the same text get the same id.
     */
    internal class TextItem(
        private val text: String
    ) : ElementItem<TextItem.Ref>(
        Item.hash(text),
        SummerMoveSummaryFragmentTextItemClosure
    ) {

        override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Ref) {
            Text()
                .textColor(Colors.ocean)
                .textSize(16)
                .padding(horizontal = 16)
                .padding(top = 4, bottom = 8)
                .referenceView(SummerMoveSummaryFragmentTextItemBodyClosure(ref))
        }


        /**
         * The text is set again on every bind, because a holder's view can be reused for a
         * different item.
         */
        override fun bind(holder: Holder<Ref>) {
            holder.ref.textView.text = text
        }

        class Ref {
            lateinit var textView: TextView
        }
    }

    internal class HighlightItem(
        private val icon: Int,
        private val text: String
    ) : ElementItem<HighlightItem.Ref>(
        Item.hash(text),
        SummerMoveSummaryFragmentHighlightItemClosure
    ) {
        override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Ref) {
            ZStack(SummerMoveSummaryFragmentHighlightItemBodyClosure(ref))
                .padding(16, 8)
        }

        override fun bind(holder: Holder<Ref>) {
            holder.ref.let {
                it.textView.text = text
                it.iconView.setImageResource(icon)
            }
        }

        class Ref {
            lateinit var textView: TextView
            lateinit var iconView: ImageView
        }
    }

    /**
     * The id is the constant 0L, so the list is expected to hold at most one invoice item.
     */
    internal class NewDispenserInvoiceItem(
        val managementFee: BigDecimal,
        val deposit: BigDecimal
    ) : ElementItem<NewDispenserInvoiceItem.Ref>(
        0L,
        SummerMoveSummaryFragmentNewDispenserInvoiceItemClosure
    ) {

        override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Ref) {
            VStack {
                SummerMoveSummaryFragmentNewDispenserInvoiceItemBodyClosure(ref).invoke(this)
            }.padding(16, 8)
        }

        override fun bind(holder: Holder<Ref>) {
            holder.ref.let {
                it.managementTextView.text = PriceUtil.formatEuro(managementFee)
                it.depositTextView.text = PriceUtil.formatEuro(deposit)
                // The total is computed as deposit plus management fee with BigDecimal, so no
                // rounding error is added; for example, a deposit of 10.00 and a fee of 25.50 show
                // a total of 35.50.
                it.totalTextView.text = PriceUtil.formatEuro(deposit.plus(managementFee))
            }
        }

        class Ref {
            lateinit var managementTextView: TextView
            lateinit var depositTextView: TextView
            lateinit var totalTextView: TextView
        }
    }

}
