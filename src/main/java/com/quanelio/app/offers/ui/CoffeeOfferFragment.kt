/*
 * Builds its view in code: an app bar above a scrolling vertical stack filled with offer items for
 * the customer service of the selected contract. Each item calls onOfferClick with its service and
 * a flag. The flag decides between requesting the service at once and going through
 * CoffeeServiceLauncher, whose callback ends in the same requestService. A successful request
 * shows a dialog whose OK action closes the activity.
 */
package com.quanelio.app.offers.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quanelio.App
import com.quanelio.app.account.AccountManager
import com.quanelio.app.account.CustomerService
import com.quanelio.app.base.BaseFragment
import com.quanelio.app.coffeex.ui.CoffeeServiceLauncher
import com.quanelio.core.analytics.Analytics
import com.quanelio.core.analytics.BundleData
import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.AppBarSimple
import com.quanelio.ui.dialog.AppDialog
import io.noties.adapt.Item
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.adaptViewGroup
import io.noties.adapt.ui.layoutFill
import io.noties.adapt.ui.setItems
import io.noties.adapt.ui.element.VScroll
import io.noties.adapt.ui.element.VStack
import javax.inject.Inject

/**
 * The coffee offers of the "Caramelo" campaign: be called by the coffee service, or get the offer in the app.
 */
class CoffeeOfferFragment : BaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance() = CoffeeOfferFragment()
    }

    /**
     * Assigned by the offers component at the start of onCreateView. Because it is lateinit,
     * reading it before then throws.
     */
    @Inject
    lateinit var accountManager: AccountManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Has to run before the view is built, because items() reads accountManager while the
        // stack is being constructed.
        App.component().componentOffers().inject(this)
        return ViewFactory.createView(inflater.context) {
            VStack {
                AppBarSimple(L10n.strings().pick_up_offer())
                VScroll {
                    VStack { }
                        .adaptViewGroup()
                        .setItems(items())
                }.layoutFill()
            }.layoutFill()
        }
    }

    private fun items(): List<Item<*>> {
        // Without an available customer service the list is empty, and only the app bar is shown.
        val customerService = accountManager.currentCustomerServiceAvailableForSelectedContract()
            ?: return emptyList()
        // Both items share the service and the click handler, and differ only in the boolean, the
        // label and the last argument.
        return listOf(
            OfferCoffeeItem(customerService, false, "", true, ::onOfferClick),
            OfferCoffeeItem(customerService, true, L10n.strings().offer_in_app(), false, ::onOfferClick)
        )
    }

    private fun onOfferClick(customerService: CustomerService, isCaramelo: Boolean) {
        if (isCaramelo) {
            // the coffee service calls the customer back
            Analytics.event().coffeeDealsPromo(BundleData.SOURCE_COFFEE.value, customerService.id())
            requestService(customerService)
        } else {
            CoffeeServiceLauncher.launch(
                requireActivity(),
                customerService,
                BundleData.SOURCE_COFFEE.value
            ) { requestService(it) }
        }
    }

    private fun requestService(customerService: CustomerService) {
        // Ignores the call while a task for this fragment is running, so repeated taps do not send
        // duplicate requests.
        if (rxTask().containsTask(this)) return
        accountManager.requestService(customerService)
            .`as`(rxTask().taskCompletable(this))
            .subscribe(
                {
                    // Shown only when the request completes. A failure goes to handleError and
                    // leaves the activity open.
                    AppDialog.builder(requireContext())
                        .message(L10n.strings().coffee_service_requested_message())
                        .addAction(AppDialog.ActionStyle.Default, L10n.strings().ok()) { requireActivity().finish() }
                        .show()
                },
                { handleError(it) }
            )
    }
}
