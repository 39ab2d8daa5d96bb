/*
 * Decides how a coffee service request starts: either it opens the service's landing screen or it
 * asks the user to confirm in a dialog. The analytics map holds the service id and source, and
 * every branch reuses it. Each path sends its own analytics event. Only a confirmed request calls
 * the caller's request callback, after the toast and the event.
 */
package com.quanelio.app.coffeex.ui

import android.app.Activity
import com.quanelio.App
import com.quanelio.app.account.CustomerService
import com.quanelio.core.analytics.Analytics
import com.quanelio.core.analytics.BundleData
import com.quanelio.core.analytics.EventData
import com.quanelio.core.utils.start
import com.quanelio.strings.L10n
import com.quanelio.ui.AquaToast
import com.quanelio.ui.dialog.AppDialog

abstract class CoffeeServiceLauncher private constructor() {

    companion object {

        @JvmStatic
        fun launch(
            activity: Activity,
            service: CustomerService,
            source: String,
            oldCallbackDoRequest: (CustomerService) -> Unit
        ) {
            val eventData = HashMap<String, String>()
            eventData[BundleData.SERVICE.value] = service.id()
            eventData[BundleData.SOURCE_COFFEE.value] = source

            // Effective rule: a coffeeB service goes to the landing screen only when its offer URL
            // is non-empty, and any other service goes there only when xsell() is true. For
            // example, coffeeB with an empty URL shows the dialog.
            if ((if (service.coffeeB()) !service.offerUrl().isNullOrEmpty() else service.xsell()) || (service.coffeeB() && !service.offerUrl().isNullOrEmpty())) {
                // The map is stored with the account manager before the event name is added.
                App.component().accountManager().addCoffeeEventData(EventData(eventData))
                eventData[BundleData.EVENT_NAME.value] = BundleData.COFFEE_INFO_TOLAND_LANDING.value
                Analytics.event().sendEventData(EventData(eventData))
                // The landing screen handles the request itself, so the callback is not invoked
                // here.
                activity.start { CoffeeServiceActivity.intent(this, service) }
            } else {
                // Both dialog actions share the same map and overwrite its event-name entry before
                // sending.
                AppDialog.builder(activity)
                    .title(service.confirmMessage())
                    .addAction(AppDialog.cancel {
                        if (service.coffeeB()) {
                            Analytics.event().coffeeBCancel()
                        } else {
                            eventData[BundleData.EVENT_NAME.value] = BundleData.COFFEE_INFO_CANCEL_REQUEST.value
                            Analytics.event().sendEventData(EventData(eventData))
                        }
                    })
                    .addAction(AppDialog.ok {
                        AquaToast.success(activity, L10n.strings().coffee_service_requested())
                        if (service.coffeeB()) {
                            Analytics.event().coffeeBRequest()
                        } else {
                            eventData[BundleData.EVENT_NAME.value] = BundleData.COFFEE_INFO_REQUEST.value
                            Analytics.event().sendEventData(EventData(eventData))
                        }
                        // This runs only after the success toast and the request event.
                        oldCallbackDoRequest(service)
                    })
                    .show()
            }
        }
    }
}
