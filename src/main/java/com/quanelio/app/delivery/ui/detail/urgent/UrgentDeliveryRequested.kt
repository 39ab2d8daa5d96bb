/*
 * Handles the outcome of a requested urgent delivery. It logs an analytics event and then passes
 * the response to UpdateDeliveryResponseHandler with a default title and a message. The event is
 * logged even when the fragment is no longer attached to an activity, but then nothing else
 * happens.
 */
package com.quanelio.app.delivery.ui.detail.urgent

import androidx.fragment.app.Fragment
import com.quanelio.app.delivery.api.UpdateDeliveryResponse
import com.quanelio.app.delivery.ui.detail.UpdateDeliveryResponseHandler
import com.quanelio.core.analytics.Analytics
import com.quanelio.strings.L10n

/** What follows a requested urgent delivery: the confirmation (the answer's own message first) */
object UrgentDeliveryRequested {

    @JvmStatic
    fun onUrgentDeliveryRequested(fragment: Fragment, successMessage: String?, response: UpdateDeliveryResponse) {
        Analytics.event().urgentDelivery()
        val activity = fragment.activity ?: return
        // A null or empty successMessage falls back to the localized default message, while the
        // title is always the default one.
        UpdateDeliveryResponseHandler.handle(
            activity,
            response,
            L10n.strings().delivery_urgent_success_title_default(),
            if (successMessage.isNullOrEmpty()) L10n.strings().delivery_urgent_success_message_default() else successMessage
        )
    }
}
