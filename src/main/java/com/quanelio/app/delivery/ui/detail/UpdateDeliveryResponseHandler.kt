/*
 * Reacts to a delivery update response by showing feedback and then either asking for a Google
 * review or closing the activity. handle picks one of three feedback paths, and each path ends in
 * checkForGoogleReview. For the two dialogs that call happens on dismissal; for the toast path it
 * happens at once. checkForGoogleReview either shows the review dialog or finishes the activity,
 * never both.
 */
package com.quanelio.app.delivery.ui.detail

import android.app.Activity
import com.quanelio.app.delivery.DeliveryAlert
import com.quanelio.app.delivery.api.UpdateDeliveryResponse
import com.quanelio.app.delivery.ui.detail.googlereview.GoogleReviewDialog
import com.quanelio.app.delivery.ui.detail.googlereview.GoogleReviewHandler
import com.quanelio.core.analytics.Analytics
import com.quanelio.strings.L10n
import com.quanelio.ui.AquaToast
import com.quanelio.ui.dialog.AppDialog
import kotlin.jvm.JvmStatic

object UpdateDeliveryResponseHandler {

    private fun checkForGoogleReview(response: UpdateDeliveryResponse, activity: Activity) {

        val googleReview = response.google_review
        val googleReviewUrl = googleReview?.url
        // The review dialog needs both a non-empty URL and GoogleReviewHandler's consent;
        // otherwise the activity finishes here.
        if (!googleReviewUrl.isNullOrEmpty() && GoogleReviewHandler.shouldDisplayReviewDialog()) {
            Analytics.event().googleReviewDisplay("NEXTDELIVERY")
            GoogleReviewDialog(activity, GoogleReviewHandler.callbacks(activity, googleReviewUrl), "NEXTDELIVERY")
                .show()
        } else {
            activity.finish()
        }
    }

    /**
     * JvmStatic exposes handle as a static method to Java; without JvmOverloads, Java callers must
     * pass all four arguments.
     */
    @JvmStatic
    fun handle(activity: Activity, response: UpdateDeliveryResponse, title: String? = null, defaultMessage: String? = null) {
        val alert: DeliveryAlert? = response.alert
        val alertMessage = alert?.message
        val message = response.message ?: defaultMessage

        // An alert whose message is null or empty falls through to the title path or the toast
        // path.
        if (alert != null && !alertMessage.isNullOrEmpty()) {
            AppDialog.builder(activity)
                .title(alert.title)
                .message(alertMessage)
                .addAction(AppDialog.ActionStyle.Default, alert.action ?: L10n.strings().ok(), null)
                .setOnDismissListener {
                    checkForGoogleReview(response, activity)
                }
                .show()
        } else if (title != null) {
            AppDialog.builder(activity)
                .title(title)
                .message(message)
                .addAction(AppDialog.ok(null))
                .setOnDismissListener {
                    checkForGoogleReview(response, activity)
                }
                .show()
        } else {
            if (message != null) {
                AquaToast.success(activity, message)
            }

            checkForGoogleReview(response, activity)
        }
    }
}
