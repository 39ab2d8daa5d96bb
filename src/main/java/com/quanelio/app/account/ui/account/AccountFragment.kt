/*
 * The Account tab. It builds an empty vertical stack inside a scroll view and keeps its Adapt.
 * onViewCreated injects dependencies, binds the locally cached current contract at once, then
 * fetch() asks AccountManager for an updated contract and binds that. fetch also runs from
 * onUpdate and whenever the fragment is shown again. bind rebuilds every row from the contract and
 * its view configuration. The rows open the e-mail dialog, the address or contract choice, the
 * plan details, the payment deeplink or the icon screen.
 */
package com.quanelio.app.account.ui.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quanelio.App
import com.quanelio.R
import com.quanelio.app.account.AccountManager
import com.quanelio.app.account.ContractDelegation
import com.quanelio.app.account.api.model.isViewDisabled
import com.quanelio.app.account.api.model.isViewVisible
import com.quanelio.app.account.db.Contract
import com.quanelio.app.account.ui.account.contract.ContractSelectorDialog
import com.quanelio.app.account.ui.account.contract.SingleContractDialog
import com.quanelio.app.account.ui.account.plan.PlanDetailsActivity
import com.quanelio.app.aquamigo.features.changeicon.AquamigoChangeAmbassadorIconActivity
import com.quanelio.app.deeplink.Deeplink
import com.quanelio.app.deeplink.DeeplinkOpen
import com.quanelio.app.delivery.DeliveryManager
import com.quanelio.app.main.MainFragment
import com.quanelio.app.trial.TrialManager
import com.quanelio.core.analytics.Analytics
import com.quanelio.strings.L10n
import com.quanelio.ui.adapt.ListItem2LinesItem
import com.quanelio.ui.adapt.ListSectionHeaderItem
import com.quanelio.ui.adaptui.AppBarSimple
import com.quanelio.ui.assets.Colors
import io.noties.adapt.Adapt
import io.noties.adapt.Item
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.adaptViewGroup
import io.noties.adapt.ui.background
import io.noties.adapt.ui.element.VScroll
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutFill
import io.noties.adapt.ui.reference
import javax.inject.Inject

/**
 * The Account tab: personal data of the selected contract, its address, the contract details
 * and the payment methods, each shown, hidden or disabled by the contract view configuration.
 */
class AccountFragment : MainFragment() {

    companion object {
        /**
         * Task key for contract changes. It is a different object from the fragment instance that
         * keys fetches, so the containsTask(this) check in fetch does not look for it.
         */
        private val CHANGE_CONTRACT = Any()

        @JvmStatic
        fun newInstance(): AccountFragment = AccountFragment().apply {
            arguments = Bundle()
        }
    }

    @Inject
    lateinit var accountManager: AccountManager

    @Inject
    lateinit var deliveryManager: DeliveryManager

    @Inject
    lateinit var trialManager: TrialManager

    /**
     * reference() assigns this in onCreateView. bind calls setItems on it, so bind must not run
     * before the view is created.
     */
    lateinit var adapt: Adapt

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ViewFactory.createView(inflater.context) {
            VStack {
                AppBarSimple(L10n.strings().my_account_title())
                VScroll {
                    // The inner stack starts empty and wraps its content height. adaptViewGroup
                    // lets Adapt fill it from the items set in bind, and the scroll view around it
                    // provides scrolling.
                    VStack { }
                        .layout(FILL, WRAP)
                        .adaptViewGroup()
                        .reference(this@AccountFragment::adapt)
                }.layoutFill()
            }
                .layoutFill()
                .background(Colors.listBackground)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Injection happens after onCreateView, so the view-building code must not touch the
        // injected fields.
        App.component().componentMain().inject(this)

        val contract = accountManager.currentContract()
        // Binding the cached contract first gives the screen rows before the updated contract
        // arrives.
        bind(contract)
        fetch()

        // The event is sent only on first creation, not when the fragment is restored with saved
        // state.
        if (savedInstanceState == null) {
            Analytics.event().myAccount(contract.clientType())
        }
    }

    override fun onUpdate() {
        super.onUpdate()
        fetch()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hidden-state changes can arrive without a view, and fetch ends in bind, which needs
        // adapt.
        if (!hidden && hasView()) {
            fetch()
        }
    }

    private fun fetch() {
        val task = rxTask()
        // The fragment itself keys the fetch task. A call made while a fetch is running returns
        // without starting another.
        if (task.containsTask(this)) {
            return
        }
        accountManager.currentContractUpdated()
            .`as`(task.taskSingle(this))
            .subscribe({ bind(it) }, { handleError(it) })
    }

    private fun bind(contract: Contract) {
        val strings = L10n.strings()
        // The configuration is looked up by contract number. isViewVisible decides whether a
        // section appears, and isViewDisabled decides whether its clickable row is greyed out.
        val configuration = accountManager.getCurrentViewConfiguration(contract.contractNumber())
        val items = mutableListOf<Item<*>>()

        if (isViewVisible(configuration.personalData)) {
            // In this section only the e-mail row takes the disabled flag; the three two-line rows
            // are plain text.
            val disabled = isViewDisabled(configuration.personalData)
            items += ListSectionHeaderItem(strings.account_user_personal_data_label())
            items += ListItem2LinesItem(strings.account_user_name(), contract.holder().orEmpty())
            items += ListItem2LinesItem(strings.account_user_nif(), contract.nif().orEmpty())
            items += ListItem2LinesItem(
                strings.account_user_contract_number(),
                ContractDelegation.of(contract.contractNumber()).contractNumber().orEmpty()
            )
            val email = contract.email()
            items += AccountItem(
                R.drawable.ic_email_24dp_white,
                if (email.isNullOrBlank()) strings.account_add_email() else email,
                disabled
            ) { changeEmail() }
        }

        if (isViewVisible(configuration.address)) {
            items += ListSectionHeaderItem(strings.my_addresses_title())
            items += AccountItem(
                R.drawable.ic_location_on_24dp_white,
                contract.address().orEmpty(),
                isViewDisabled(configuration.address)
            ) { showAddress(contract) }
        }

        // This section needs both a visible configuration and showMyContract() equal to 1. Any
        // other value, for example 0, hides it.
        if (isViewVisible(configuration.contractDetails) && contract.showMyContract() == 1) {
            items += ListSectionHeaderItem(strings.account_contract_details())
            items += AccountItem(
                R.drawable.ic_assignment_24dp_white,
                strings.account_user_see_my_contract_label(),
                isViewDisabled(configuration.contractDetails)
            ) { openContractDetails() }
        }

        if (isViewVisible(configuration.paymentMethod)) {
            items += ListSectionHeaderItem(strings.account_payment_method())
            items += AccountItem(
                R.drawable.ic_credit_card_24dp_white,
                strings.payment_title(),
                isViewDisabled(configuration.paymentMethod)
            ) { DeeplinkOpen.open(requireActivity(), Deeplink.PaymentCreditCards) }
        }

        // This row is added for every contract and is never disabled.
        items += AccountItem(R.drawable.ic_smartphone_24dp_white, strings.aquamigo_ambasssador_changeicon_item_title(), false) {
            startActivity(AquamigoChangeAmbassadorIconActivity.makeIntent(requireContext()))
        }

        // setItems replaces the whole list on every bind.
        adapt.setItems(items)
    }

    private fun changeEmail() {
        // The dialog's success callback refetches, so the new e-mail appears in the list.
        AccountChangeEmailDialog(requireContext()) { fetch() }.show()
    }

    private fun showAddress(contract: Contract) {
        // With a single contract, that contract is shown directly. Otherwise the selector opens
        // with the current contract number passed in.
        if (!accountManager.hasMultipleContracts()) {
            SingleContractDialog(requireContext(), contract).show()
            return
        }
        ContractSelectorDialog(requireContext(), contract.contractNumber()) { selected ->
            if (hasView() && selected.contractNumber() != contract.contractNumber()) {
                accountManager.changeContract(selected)
                    .`as`(rxTask().taskCompletable(CHANGE_CONTRACT))
                    .subscribe({ fetch() }, { handleError(it) })
            }
        }.show()
    }

    private fun openContractDetails() {
        Analytics.event().myContract()
        val activity = requireActivity()
        activity.startActivity(PlanDetailsActivity.makeIntent(activity))
    }
}
