package com.quanelio.app.delivery.api

import com.quanelio.app.customersupport.api._common.RequestGoogleReviewResponse
import com.quanelio.app.delivery.DeliveryAlert

/** Answer to a change of the next delivery or an urgent-delivery request: message, alert and optional Google-review prompt */
class UpdateDeliveryResponse(message: String?,
                             alert: DeliveryAlert?,
                             google_review: RequestGoogleReviewResponse.GoogleReview?)
    : RequestGoogleReviewResponse(message, alert, google_review)
