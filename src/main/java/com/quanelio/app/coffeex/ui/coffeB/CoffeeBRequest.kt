/*
 * Keeps one CustomerService in an AbsState under a fixed key and lets the user request it after
 * confirming. persist() must run first, because request() shows the dialog only when a service is
 * stored and otherwise does nothing. The dialog's request action logs an event and calls
 * executeRequest(), which sends the stored service through the account manager, then shows a toast
 * and runs the callback.
 */
package com.quanelio.app.coffeex.ui.coffeB

import com.quanelio.App
import com.quanelio.app.account.CustomerService
import com.quanelio.app.base.UIComponent
import com.quanelio.core.analytics.Analytics
import com.quanelio.core.state.AbsState
import com.quanelio.core.state.StateJsonProperty
import com.quanelio.core.utils.Callback0
import com.quanelio.strings.L10n
import com.quanelio.ui.AquaToast
import com.quanelio.ui.dialog.AppDialog

object CoffeeBRequest {

    private object State : AbsState("cs-coffee-b-request") {
        var service by StateJsonProperty(CustomerService::class.java)
    }

    private const val SPECIAL_WEB_LINK_REQUEST = "aquaserviceinternal://coffee_b_request"

    @JvmStatic
    fun persist(service: CustomerService) {
        State.service = service
    }

    fun isSpecialRequestLink(url: String): Boolean {
        // Exact string equality, so a URL with an added query, fragment or trailing slash does not
        // match.
        return SPECIAL_WEB_LINK_REQUEST == url
    }

    @JvmStatic
    fun request(component: UIComponent, callback: Callback0) {
        State.service?.let { service ->
            AppDialog.builder(component.context())
                .title(service.confirmMessage())
                .addAction(AppDialog.cancel {
                    Analytics.event().coffeeBCancel()
                })
                .addAction(AppDialog.ActionStyle.Default, L10n.strings().request()) {
                    Analytics.event().coffeeBRequest()
                    executeRequest(component, callback)
                }
                .show()
        }
    }

    /**
     * Reads State.service again with !!, so it throws if the service was cleared after the dialog
     * opened. On failure only handleError runs, and the callback is not invoked.
     */
    private fun executeRequest(component: UIComponent, callback: Callback0) {
        App.component()
            .accountManager()
            .requestService(State.service!!)
            .`as`(component.rxTask().taskCompletable(component))
            .subscribe({
                AquaToast.success(component.context(), L10n.strings().coffee_service_requested())
                callback.invoke()
            }, { component.handleError(it) })
    }
}
