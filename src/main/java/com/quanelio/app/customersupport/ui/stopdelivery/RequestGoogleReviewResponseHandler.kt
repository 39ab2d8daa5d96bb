/*
 * Shows the result of a request response and then either offers a Google review dialog or closes
 * the activity. If the alert has a non-empty message, it is shown as a dialog and the review check
 * waits until that dialog is dismissed. Otherwise, response.message is shown as a success toast if
 * present and the check runs at once. The activity stays open only when the review dialog is
 * shown.
 */
package com.quanelio.app.customersupport.ui.stopdelivery

import android.app.Activity
import com.quanelio.app.customersupport.api._common.RequestGoogleReviewResponse
import com.quanelio.app.delivery.ui.detail.googlereview.GoogleReviewDialog
import com.quanelio.app.delivery.ui.detail.googlereview.GoogleReviewHandler
import com.quanelio.core.analytics.Analytics
import com.quanelio.strings.L10n
import com.quanelio.ui.AquaToast
import com.quanelio.ui.dialog.AppDialog

object RequestGoogleReviewResponseHandler {

    @JvmStatic
    fun handle(activity: Activity, response: RequestGoogleReviewResponse) {
        val alert = response.alert
        val message = alert?.message
        if(alert != null && !message.isNullOrEmpty()) {
            AppDialog.builder(activity)
                    .title(alert.title)
                    .message(message)
                    .addAction(AppDialog.ActionStyle.Default, alert.action ?: L10n.strings().ok(), null)
                    .setOnDismissListener {
                        checkForGoogleReview(response, activity)
                    }.show()

        } else {
            response.message?.let {
                AquaToast.success(activity, it)
            }
            checkForGoogleReview(response, activity)
        }
    }

    private fun checkForGoogleReview(response: RequestGoogleReviewResponse, activity: Activity) {
        val reviewUrl = response.google_review?.url
        if(!reviewUrl.isNullOrEmpty() && GoogleReviewHandler.shouldDisplayReviewDialog()) {
            // The label sent to analytics and the dialog comes from the activity type: a
            // StopDeliveryActivity gives "STOPDELIVERY", and any other activity gives
            // "SUMMERMOVEDELIVERY".
            val delivery = if(activity is StopDeliveryActivity) "STOPDELIVERY" else "SUMMERMOVEDELIVERY"

            Analytics.event().googleReviewDisplay(delivery)

            GoogleReviewDialog(activity, GoogleReviewHandler.callbacks(activity, reviewUrl), delivery).show()
        } else {
            activity.finish()
        }
    }
}
