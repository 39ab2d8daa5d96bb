/*
 * Shows the summer move options screen. After injection, it loads a SummerMove through
 * customerSupportManager and binds it into the option items held by adapt, keeping the result in
 * the shared state. Item taps keep at most one option selected and enable or disable the button to
 * match. A button tap opens the debt screen when state.hasDebt is set, and otherwise the
 * stop-delivery or change-address flow. The view builder must assign adapt and button before bind
 * or a click handler runs, because both are lateinit.
 */
package com.quanelio.app.customersupport.ui.summermove

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quanelio.App
import com.quanelio.app.customersupport.CustomerSupportManager
import com.quanelio.app.customersupport.data.SummerMove
import com.quanelio.app.customersupport.data.isActive
import com.quanelio.app.customersupport.ui.CustomerSupportDebtFragment
import com.quanelio.ui.extension.animationInOut
import com.quanelio.ui.extension.beginDelayedTransition
import io.noties.adapt.Adapt
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.layout
import javax.inject.Inject

class SummerMoveOptionListFragment : BaseSummerMoveFragment() {

    companion object {
        fun create() = SummerMoveOptionListFragment()
    }

    @Inject
    lateinit var customerSupportManager: CustomerSupportManager

    /**
     * lateinit: options, bind and the click handlers read this field, so touching them before the
     * view builder assigns it throws UninitializedPropertyAccessException.
     */
    internal lateinit var adapt: Adapt
    internal lateinit var button: View
    internal var contentView: ViewGroup? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        ViewFactory.createView(inflater.context, this) { references ->
            VStack(
                children = SummerMoveOptionListFragmentOnCreateViewClosure1x1(this@SummerMoveOptionListFragment, references)
            ).layout(FILL, FILL)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection must come before fetch, because fetch reads customerSupportManager.
        App.component().componentSummerMove().inject(this)
        fetch()
    }

    internal fun showFaq() {
        state.summerMove?.faqUrl?.let {
            showFaq(it)
        }
    }

    /**
     * On success the result goes to bind. On error, handleErrorWithCallback runs and its callback
     * finishes the host activity.
     */
    private fun fetch() {
        this.rxTask().also {
            // If a task tied to this fragment is already registered, no second request starts.
            if (it.containsTask(this)) return
        }.taskSingle<SummerMove>(this).let { rxSingle ->
            customerSupportManager.summerMove()
                .`as`(rxSingle)
        }.subscribe(
            ::bind,
            { handleErrorWithCallback(it) { requireActivity().finish() } }
        )
    }

    internal fun bind(summerMove: SummerMove) {
        this.state.summerMove = summerMove

        contentView?.beginDelayedTransition()
        contentView?.alpha = 1f

        val activeUntilDate = summerMove.activeUntilDate

        // With no activeUntilDate, the button is shown but disabled until an option is picked.
        // With a date, every item is disabled and only ChangeAddress is preselected and labelled
        // with the short-format date.
        if (activeUntilDate == null) {
            button.visibility = View.VISIBLE
            button.isEnabled = false
        } else {
            options.forEach { item ->
                item.enabled = false
                if (item.option == SummerMoveOption.ChangeAddress) {
                    item.activeUntilDate =
                            activeUntilDate.format(SummerMove.shortDateFormat)

                    item.selected = true
                }
                adapt.notifyItemChanged(item)
            }
        }
    }

    internal fun onButtonClick() {
        // Taps are ignored while the fetch task is still registered.
        if (this.rxTask().containsTask(this)) return

        val selectedItem = options.firstOrNull { it.selected } ?: return

        // With debt, the whole content is replaced by the debt screen, which gets true only when
        // StopDelivery is the selected option.
        if (state.hasDebt) {
            parentFragmentManager.beginTransaction()
                .animationInOut()
                .replace(
                    android.R.id.content,
                    CustomerSupportDebtFragment.create(selectedItem.option == SummerMoveOption.StopDelivery)
                ).commitAllowingStateLoss()
            return
        }

        when (selectedItem.option) {
            SummerMoveOption.StopDelivery -> onStopDelivery()
            SummerMoveOption.ChangeAddress -> onChangeAddress()
            else -> Unit
        }
    }

    internal fun onSummerOptionItemClick(item: SummerMoveOptionItem) {
        // A null summerMove gives null == false, which is false, so taps do nothing until the data
        // loads and while the move is active.
        if (state.summerMove?.isActive() == false) {
            options.forEach {
                if (it == item) {
                    // Tapping the selected item again clears it and leaves nothing selected, so
                    // the button becomes disabled.
                    it.selected = !it.selected
                } else {
                    it.selected = false
                }
                adapt.notifyItemChanged(it)
            }
            button.isEnabled = options.firstOrNull { it.selected } != null
        }
    }

    private fun onChangeAddress() {
        val summerMove = this.state.summerMove ?: return
        show(
            when {
                // A null or empty existingAddresses list leads to postal code entry.
                summerMove.existingAddresses.isNullOrEmpty() -> SummerMoveEnterPostalCodeFragment.create()
                else -> SummerMoveExistingAddressPickerFragment()
            }
        )
    }

    /**
     * Rebuilt from adapt's current items on each read, keeping only SummerMoveOptionItem entries.
     */
    val options: List<SummerMoveOptionItem>
        get() = adapt
            .items()
            .filterIsInstance<SummerMoveOptionItem>()
}
