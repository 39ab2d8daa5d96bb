/*
 * Builds the first of three steps of a coffee service request: a scrollable list of coffee
 * products with quantity controls and a continue button. The view is declared with the adapt DSL,
 * and items() supplies its rows. Each product row shares one callbacks object that reads and
 * writes amounts in the inherited state. Every amount change re-checks the button against the
 * minimum total and recomputes each row's maximum, so the combined count stays within 10. While
 * loading, the whole frame is disabled; continuing goes either to additional products or to
 * fetchResume().
 */
package com.quanelio.app.coffeex.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quanelio.App
import com.quanelio.app.coffeex.CoffeeServiceInfo
import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.AppBarSimple
import com.quanelio.ui.adaptui.EnabledDisabledFrame
import com.quanelio.ui.adaptui.PrimaryButtonContainer_ScrollView
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.adaptui.buttonPrimary
import io.noties.adapt.Item
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.adaptViewGroup
import io.noties.adapt.ui.enabled
import io.noties.adapt.ui.layoutFill
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.setItems
import io.noties.adapt.ui.element.VScroll
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.ZStack
import io.noties.adapt.viewgroup.TransitionChangeHandler

class CoffeeServiceRequestFragment : BaseCoffeeServiceRequestFragment() {

    /**
     * Both are set by referenceView in onCreateView and must exist before checkButtonState or
     * onLoadingStateChanged run.
     */
    internal lateinit var button: View
    internal lateinit var container: View
    /**
     * Kept so setAmount can update every row's maximum after any change; replaced on each items()
     * call.
     */
    var coffeeProductItems: List<CoffeeProductItem> = emptyList()

    companion object {

        fun create(): CoffeeServiceRequestFragment {
            return CoffeeServiceRequestFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ViewFactory.createView(inflater.context) {
            EnabledDisabledFrame {
                VStack {
                    // Falls back to an empty title when state or info is still null.
                    AppBarSimple(state?.info?.coffeeProductsScreen?.title ?: "")
                    ZStack {
                        PrimaryButtonContainer_ScrollView(
                            VScroll {
                                VStack { }
                                    .adaptViewGroup(TransitionChangeHandler.create())
                                    .setItems(items())
                            }.layoutFill()
                        ) {
                            // referenceView comes before onView, so button is already assigned
                            // when checkButtonState runs and corrects the initial disabled state
                            // from existing amounts.
                            Text(L10n.strings().action_continue())
                                .buttonPrimary { next() }
                                .referenceView(this@CoffeeServiceRequestFragment::button)
                                .enabled(false)
                                .layoutMargin(16)
                                .onView { checkButtonState() }
                        }
                    }.layoutFill()
                }.layoutFill()
            }.layoutFill()
                .referenceView(this@CoffeeServiceRequestFragment::container)
        }
    }

    override fun onLoadingStateChanged(loading: Boolean) {
        super.onLoadingStateChanged(loading)
        // Disabling the outer EnabledDisabledFrame blocks the list and the button together while
        // loading.
        container.isEnabled = !loading
    }

    internal fun items(): List<Item<*>> {
        val result = ArrayList<Item<*>>()
        // With no state or info, the screen shows no rows at all.
        val state = state ?: return result
        val info = state.info ?: return result
        val accountManager = App.component().accountManager()

        val stepperComponent = CoffeeServiceStepperComponent(
            currentStep = 1,
            maxSteps = 3,
            stepTitles = listOf(
                L10n.strings().coffe_stepper_first_capsules(),
                L10n.strings().coffe_stepper_second_extra(),
                L10n.strings().coffe_stepper_third_capsules()
            ),

            )

        result += stepperComponent

        // The delivery address row only appears when the user must know which contract is active.
        if (accountManager.hasMultipleContracts()) {
            val address = accountManager.currentContract().address()
            result += CoffeeServiceRequestAddressItem(address)
        }
        result += CoffeeProductHeaderItem(info.coffeeProductsScreen.productsHeader)
        val callbacks = object : CoffeeProductItem.Callbacks {

            override fun amount(product: CoffeeServiceInfo.Product): Int {
                return state.coffeeProductAmount(product)
            }

            // Room left for any product under a shared cap of 10, e.g. a total of 7 leaves 3.
            override val maxAvailable: Int
                get() {
                    val maxTotal = 10
                    return maxTotal - state.coffeeProductsTotalCount()
                }

            override fun setAmount(product: CoffeeServiceInfo.Product, amount: Int) {
                state.setCoffeeProductAmount(product, amount)

                // check button state
                checkButtonState()

                // update maxAvailable
                coffeeProductItems.forEach {
                    // A row's own amount is added back, since it already counts in the total:
                    // total 7, this row 2 gives 10 - 7 + 2 = 5.
                    val amount = 10 - state.coffeeProductsTotalCount() + it.ref?.amountView?.amount()!!
                    it.changeMax(amount)
                }
            }
        }

        // The list index serves as each item's id, so ids follow the order of info.coffeeProducts.
        coffeeProductItems = info.coffeeProducts.withIndex().map { CoffeeProductItem(it.index.toLong(), it.value, callbacks) }
        result += coffeeProductItems

        return result
    }

    fun checkButtonState() {
        val state = state ?: return
        val info = state.info ?: return

        val minAmount = info.minimumCoffeeProductsAmount
        val amount = state.coffeeProductsTotalCount()
        // For example, with a minimum of 3 and a total of 2 the button stays disabled.
        button.isEnabled = amount >= minAmount
    }

    fun next() {
        // The extra-products step is shown only when info offers additional products; otherwise
        // the request goes straight to resume.
        if (state?.info?.additionalProducts != null) {
            display(CoffeeServiceAdditionalProductsFragment.create())
        } else {
            fetchResume()
        }
    }
}
