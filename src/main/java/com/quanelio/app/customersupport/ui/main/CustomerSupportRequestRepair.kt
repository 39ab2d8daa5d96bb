/*
 * Handles the repair-request and call-now links from the support web pages, and runs the repair
 * request through the customer support manager. If a confirmation was stored earlier through
 * persist, its title and message are shown first, and the request runs only if the user picks the
 * request action; otherwise it runs at once. On success an analytics event is logged. A non-empty
 * result string is shown in a dialog whose OK runs the callback, while an empty result runs the
 * callback straight away. Errors go to the component's handleError.
 */
package com.quanelio.app.customersupport.ui.main

import android.content.Context
import android.content.Intent
import com.quanelio.App
import com.quanelio.app.base.UIComponent
import com.quanelio.app.customersupport.ContactRequestConfirmation
import com.quanelio.core.analytics.Analytics
import com.quanelio.core.state.AbsState
import com.quanelio.core.state.StateJsonProperty
import com.quanelio.core.utils.Callback0
import com.quanelio.core.utils.IntentUtils
import com.quanelio.strings.L10n
import com.quanelio.ui.dialog.AppDialog
import io.reactivex.functions.Consumer

object CustomerSupportRequestRepair {

    private const val SPECIAL_WEB_LINK_REQUEST = "aquaserviceinternal://support_request_repair"

    /**
     * Only an exact match of the whole URL string counts; extra query parameters or a trailing
     * slash make it false.
     */
    fun isSpecialRequestLink(url: String) = SPECIAL_WEB_LINK_REQUEST == url

    private const val SUPPORT_CALL_NOW = "aquaserviceinternal://support_call_now"

    fun isSupportCallNow(url: String) = SUPPORT_CALL_NOW == url

    @JvmStatic
    fun request(component: UIComponent, callback: Callback0) {
        executeRequestOrAsk(component, callback)
    }

    @JvmStatic
    fun persist(confirmation: ContactRequestConfirmation?) {
        // The stored value is what executeRequestOrAsk reads to decide whether the confirmation
        // dialog is shown before the next request.
        State.confirmation = confirmation
    }

    fun call(context: Context, phone: String) {
        // Wrapping the call intent in a chooser with a null title lets the user pick which app
        // places the call.
        context.startActivity(Intent.createChooser(IntentUtils.phoneCallIntent(phone), null))
    }

    private object State: AbsState("cs-request-repair") {

        var confirmation: ContactRequestConfirmation? by StateJsonProperty(ContactRequestConfirmation::class.java)
    }

    private fun executeRequestOrAsk(component: UIComponent, callback: Callback0) = component.apply {
        val confirmation = State.confirmation

        if(confirmation == null) {
            executeRequest(component, callback)
        } else {
            AppDialog.builder(context())
                    .title(confirmation.title())
                    .message(confirmation.message())
                    .addAction(AppDialog.cancel(null))
                    .addAction(AppDialog.ActionStyle.Default, L10n.strings().request()) {
                        executeRequest(component, callback)
                    }.run {
                        show()
                    }
        }
    }

    private fun executeRequest(component: UIComponent, callback: Callback0) {
        // The component's rxTask handling wraps the request, and its result or error then reaches
        // one of the two consumers below.
        App.component().customerSupportManager().requestRepair().`as`(component.rxTask().taskSingle(component)).subscribe(Consumer {
            Analytics.event().supportRepairRequested()
            // The result text is used as the dialog title, so the callback waits for the user to
            // press OK.
            if(it.isNotEmpty()) {
                AppDialog.builder(component.context())
                        .title(it)
                        .addAction(AppDialog.ok() {
                            callback.invoke()
                        })
                        .show()
            } else {
                callback.invoke()
            }
        }, Consumer { error ->
            component.handleError(error)
        })
    }
}
