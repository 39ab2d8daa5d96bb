/*
 * Shows a dialog for picking a contract, and logs an analytics event each time the dialog is
 * created. The view stacks an app bar with a close icon and a title above a ContractSelector,
 * which gets the preselected contract number. Picking a contract hands it to the caller's callback
 * and then dismisses the dialog; closing through the icon dismisses without calling the callback.
 */
package com.quanelio.app.account.ui.account.contract

import android.content.Context
import android.os.Bundle
import com.quanelio.R
import com.quanelio.app.account.db.Contract
import com.quanelio.app.base.BaseDialog
import com.quanelio.core.analytics.Analytics
import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.AppBar
import com.quanelio.ui.adaptui.AppBarIcon
import com.quanelio.ui.adaptui.AppBarTitle
import com.quanelio.ui.assets.Colors
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.background
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.frameLayoutGravity
import io.noties.adapt.ui.layoutFill
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.onClick
import io.noties.adapt.ui.shape.Corners
import io.noties.adapt.ui.util.Gravity

/**
 * selectedContractNumber defaults to null and is passed unchanged to ContractSelector;
 * onContractSelected runs at most once per pick, just before the dialog closes.
 */
class ContractSelectorDialog(
    context: Context,
    private val selectedContractNumber: String? = null,
    private val onContractSelected: (Contract) -> Unit,
) : BaseDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(createView(context))
        // Logged when the dialog is created, not when a contract is chosen or the dialog is
        // closed.
        Analytics.event().changeAddress()
    }

    private fun createView(context: Context) =
        ViewFactory.createView(context) {
            VStack {
                AppBar {
                    // The close icon only dismisses the dialog, so onContractSelected is never
                    // called on this path.
                    AppBarIcon(R.drawable.ic_close_24dp_white).frameLayoutGravity(Gravity.trailing).onClick { dismiss() }
                    // The 56 margin applies on both sides, so the title keeps a symmetric gap even
                    // though only the trailing icon is present.
                    AppBarTitle(L10n.strings().delivery_addresses_multiple()).layoutMargin(horizontal = 56)
                }
                ContractSelector(selectedContractNumber) { contract ->
                    onContractSelected(contract)
                    // Dismissal follows the callback, so the caller handles the chosen contract
                    // while the dialog is still showing.
                    dismiss()
                }.layoutFill().background(Colors.white)
            }.layoutFill()
                .background(Corners(8, 8) { fill(Colors.listBackground) })
        }
}
