/*
 * Builds a coffee service request step where the user picks extra products. The screen has an app
 * bar, a scrolling list and a bottom row with a back button and a next button. The list is a
 * stepper, a header and one row per product, and it is built once, when the view is created, from
 * the shared `state`. Each row reads and writes its amount in that state through a shared
 * callbacks object, which also lowers every row's maximum as the total grows. While loading, the
 * root view is disabled.
 */
package com.quanelio.app.coffeex.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quanelio.app.coffeex.CoffeeServiceInfo
import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.AppBarSimple
import com.quanelio.ui.adaptui.EnabledDisabledFrame
import com.quanelio.ui.adaptui.HButtonImage
import com.quanelio.ui.adaptui.HButtonsContainer
import com.quanelio.ui.adaptui.buttonOnClickEvent
import com.quanelio.ui.widget.buttons.HButton
import com.quanelio.ui.widget.buttons.HButtonStep
import io.noties.adapt.Item
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.adaptViewGroup
import io.noties.adapt.ui.frameLayoutGravity
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutFill
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.setItems
import io.noties.adapt.ui.element.VScroll
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.ZStack
import io.noties.adapt.ui.util.Gravity

class CoffeeServiceAdditionalProductsFragment : BaseCoffeeServiceRequestFragment() {

    companion object {

        fun create() = CoffeeServiceAdditionalProductsFragment()
    }

    /**
     * Replaced each time `items()` runs. `setAmount` walks this list to update every row's
     * maximum, so it must hold the rows currently on screen.
     */
    var coffeeProductItems: List<CoffeeProductItem> = emptyList()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View = ViewFactory.createView(inflater.context) {

        EnabledDisabledFrame {

            VStack {

                AppBarSimple(
                        state?.info?.additionalProductsScreen?.title ?: ""
                )

                ZStack {

                    HButtonsContainer(
                            VScroll {

                                // `items()` runs only here, so the rows reflect the state at view
                                // creation and are not rebuilt later.
                                VStack { }
                                        .adaptViewGroup()
                                        .setItems(items())
                            }.layout(FILL, WRAP)
                    ) {

                        HButtonImage(
                                L10n.strings().delivery_confirm_cancel(),
                                HButton.HButtonType.STEP
                        )
                                .buttonOnClickEvent {

                                    back()
                                }
                                .layoutMargin(trailing = 16)

                        HButtonImage(
                                L10n.strings().coffe_additional_products(),
                                HButton.HButtonType.STEP,
                                HButtonStep.HButtonStepType.NEXT
                        )
                                .buttonOnClickEvent {

                                    next()
                                }
                                .layout(FILL, WRAP)
                    }
                            .layout(FILL, WRAP)
                            .frameLayoutGravity(Gravity.bottom)
                            .padding(16)
                }.layoutFill()

            }.layoutFill()
        }.layoutFill()
    }

    /**
     * Disabling the root while loading keeps its views from being enabled until loading ends.
     */
    override fun onLoadingStateChanged(isLoading: Boolean) {
        super.onLoadingStateChanged(isLoading)

        view?.isEnabled = !isLoading
    }

    private fun items(): List<Item<*>> {

        // With no state or no info the list is empty, so there is no stepper or header either. A
        // missing product list still gives the stepper and the header.
        val coffeeServiceState = state ?: return emptyList()
        val serviceInfo = coffeeServiceState.info ?: return emptyList()
        val products = serviceInfo.additionalProducts ?: emptyList()

        val items = mutableListOf<Item<*>>()

        // Marks this screen as step 2 of 3, with one label per step.
        items.add(
                CoffeeServiceStepperComponent(
                        2,
                        3,
                        listOf(
                                L10n.strings().coffe_stepper_first_capsules(),
                                L10n.strings().coffe_stepper_second_extra(),
                                L10n.strings().coffe_stepper_third_capsules()
                        )
                )
        )

        items.add(
                CoffeeProductHeaderItem(
                        serviceInfo.additionalProductsScreen.productsHeader
                )
        )

        val callbacks = object : CoffeeProductItem.Callbacks {

            // Fixed cap of 10 reported to every row.
            override val maxAvailable: Int
                get() = 10

            override fun amount(product: CoffeeServiceInfo.Product): Int {

                return coffeeServiceState.additionalProductAmount(product)
            }

            // Every row gets the same maximum: 10 minus the state's current total. For example, a
            // total of 7 gives each row a maximum of 3.
            override fun setAmount(product: CoffeeServiceInfo.Product, value: Int) {

                coffeeProductItems.forEach { item ->
                    val availableCount = 10 - coffeeServiceState.coffeeProductsTotalCount()
                    item.changeMax(availableCount)
                }

                // Stores the amount in the shared state, where `amount()` reads it back.
                coffeeServiceState.setAdditionalProductAmount(product, value)
            }
        }

        // Ids come from list positions, so the first product gets 0, the second 1, and so on.
        coffeeProductItems = products.mapIndexed { index, product ->

            CoffeeProductItem(index.toLong(), product, callbacks)
        }

        items.addAll(coffeeProductItems)

        return items
    }

    private fun back() {

        // Leaves this step through the activity's back handling.
        requireActivity().onBackPressed()
    }

    private fun next() {

        // Moving forward is left to the base class's `fetchResume()`.
        fetchResume()
    }
}
