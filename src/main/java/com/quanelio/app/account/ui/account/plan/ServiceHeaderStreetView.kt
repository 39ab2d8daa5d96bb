/*
 * Stacks a fixed section header, an address and a contract number, all built with the label
 * factory of ServiceHeaderView. showHeader toggles the header row. setMoreThanOneServices decides
 * whether the number row shows, based on the service count and the number already set.
 */
package com.quanelio.app.account.ui.account.plan

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.quanelio.core.extension.dip
import com.quanelio.strings.L10n
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.font.FontStyle

/**
 * Address of a contract in the contract details; the first one carries the section header,
 * the contract number is shown when the customer has more than one service.
 */
class ServiceHeaderStreetView(context: Context) : LinearLayout(context) {

    private val headerView = ServiceHeaderView.label(context, 14F, Colors.concrete, FontStyle.MEDIUM).apply {
        text = L10n.strings().account_user_plan_label()
        setPadding(0, 0, 0, 8.dip)
    }
    private val addressView = ServiceHeaderView.label(context, 16F, Colors.ocean, FontStyle.MEDIUM)
    private val contractNumberView = ServiceHeaderView.label(context, 14F, Colors.concrete, null)

    init {
        orientation = VERTICAL
        addView(headerView)
        addView(addressView)
        addView(contractNumberView)
    }

    fun setAddress(address: String?) {
        addressView.text = address
    }

    fun setContractNumber(contractNumber: String?) {
        contractNumberView.text = contractNumber
    }

    fun showHeader(show: Boolean) {
        headerView.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * This check reads the label's current text, so setContractNumber must run first. With no
     * number set, the row stays gone even when there are several services.
     */
    fun setMoreThanOneServices(moreThanOneServices: Boolean) {
        contractNumberView.visibility = if (moreThanOneServices && !contractNumberView.text.isNullOrEmpty()) View.VISIBLE else View.GONE
    }
}
