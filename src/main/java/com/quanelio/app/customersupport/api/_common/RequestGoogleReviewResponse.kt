package com.quanelio.app.customersupport.api._common

import com.quanelio.app.delivery.DeliveryAlert

/** REQUEST GOOGLE REVIEW RESPONSE */
open class RequestGoogleReviewResponse(
    val message: String?,

    /** ALERT */
    val alert: DeliveryAlert?,

    /** GOOGLE REVIEW */
    val google_review: GoogleReview?
) {
    /**
     * The url is nullable, so it may be absent even when google_review is present.
     */
    class GoogleReview(
        val url: String?
    )
}
